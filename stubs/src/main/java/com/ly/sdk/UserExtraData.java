/*
 * Stand-in for the LY platform SDK's role report: not the SDK.
 */
package com.ly.sdk;

public class UserExtraData {
	private int moneyNum;
	private long roleCreateTime;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private long roleLevelUpTime;
	private int serverID;
	private String serverName;

	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	@Override
	public String toString() {
		return "roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel + " moneyNum=" + moneyNum
				+ " serverID=" + serverID + " serverName=" + serverName + " roleCreateTime=" + roleCreateTime
				+ " roleLevelUpTime=" + roleLevelUpTime;
	}
}
