/*
 * Names the command strings that WorkFlowRouterClient puts into each request to tell the router
 * service whether to read, create, update or delete routes, list file classes, check exemption or
 * find a work group.
 */
package com.garvilia.router.domain;

public class WorkFlowRouteCommands
{

    public static final String CMD_GET_ROUTES = "CMD_GET_ROUTES";
    public static final String CMD_CREATE_ROUTES = "CMD_CREATE_ROUTES";
    public static final String CMD_UPDATE_ROUTES = "CMD_UPDATE_ROUTES";
    public static final String CMD_DELETE_ROUTES = "CMD_DELETE_ROUTES";
    public static final String CMD_GET_FILECLASSES = "CMD_GET_FILECLASSES";
    public static final String CMD_IS_EXEMPT = "CMD_IS_EXEMPT";
    public static final String CMD_GET_ASSIGNED_WORKGROUP = "CMD_GET_ASSIGNED_WORKGROUP";

}
