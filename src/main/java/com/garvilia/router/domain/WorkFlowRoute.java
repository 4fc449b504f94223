/*
 * Holds one work flow routing rule: the action and action data that apply for a given system,
 * phase and offense code, plus an optional work group, file class set, ori value and soft-delete
 * flag and date. It is a serializable bean that the client sends to and receives from the router
 * service, and it sorts by offense code through compareTo.
 */
package com.garvilia.router.domain;

import com.garvilia.tims.Fileclass;
import com.garvilia.usermanager.domain.WorkGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.log4j.Logger;

public class WorkFlowRoute implements Serializable,
		Comparable<WorkFlowRoute> {
	private static Logger log = Logger.getLogger(WorkFlowRoute.class.getName());

	Integer id;
	String phase;
	String system;
	String offenseCode;
	String action;
	String actionData;
	String deletedFlag;
	Date deletedDate;
	WorkGroup workGroup;
	Set<Fileclass> fileClass;
	String ori;

	/**
	 * Sets only these five fields, so id, workGroup, fileClass, ori and deletedFlag stay null,
	 * unlike the no-argument constructor, which starts deletedFlag at "N". Note that the argument
	 * order puts system before phase.
	 */
	public WorkFlowRoute(String system, String phase, String offenseCode,
			String action, String actionData) {
		this.phase = phase;
		this.system = system;
		this.offenseCode = offenseCode;
		this.action = action;
		this.actionData = actionData;
	}

	/**
	 * Starts as a route not marked deleted: deletedFlag is "N" and every other field, ori included
	 * by default, is null.
	 */
	public WorkFlowRoute() {
		this.workGroup = null;
		this.fileClass = null;
		this.offenseCode = null;
		this.id = null;
		this.phase = null;
		this.system = null;
		this.action = null;
		this.actionData = null;
		this.deletedFlag = "N";
		this.deletedDate = null;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionData() {
		return actionData;
	}

	public void setActionData(String actionData) {
		this.actionData = actionData;
	}

	/**
	 * @return Returns the deletedDate.
	 */
	public Date getDeletedDate() {
		return deletedDate;
	}

	/**
	 * @param deletedDate
	 *            The deletedDate to set.
	 */
	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	/**
	 * @return Returns the deletedFlag.
	 */
	public String getDeletedFlag() {
		return deletedFlag;
	}

	/**
	 * @param deletedFlag
	 *            The deletedFlag to set.
	 */
	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
	}

	public String getOffenseCode() {
		return offenseCode;
	}

	public void setOffenseCode(String offenseCode) {
		this.offenseCode = offenseCode;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}


	public WorkGroup getWorkGroup() {
		return workGroup;
	}

	public void setWorkGroup(WorkGroup workGroup) {
		this.workGroup = workGroup;
	}

	public Set<Fileclass> getFileClass() {
		return fileClass;
	}

	public void setFileClass(Set<Fileclass> fileClass) {
		this.fileClass = fileClass;
	}

	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	public String toString() {
		return "WorkFlowRoute{id=" + id + ",phase=" + phase + ",system="
				+ system + ",offenseCode=" + offenseCode + ",action=" + action
				+ ",actionData=" + actionData + ",deletedFlag=" + deletedFlag
				+ '}';
	}

	/**
	 * Sorts by offense code in descending order, because the argument's code is compared to this
	 * one's: with "100" here and "200" in o, "200".compareTo("100") is positive, so o sorts first.
	 * A null code in o returns -1, and any exception, such as from a null code here, returns 0.
	 */
	public int compareTo(WorkFlowRoute o) {
		try {
			if (o.getOffenseCode() == null)
				return -1;
			return o.getOffenseCode().compareTo(getOffenseCode());
		} catch (Exception e) {
			return 0;
		}
	}

}
