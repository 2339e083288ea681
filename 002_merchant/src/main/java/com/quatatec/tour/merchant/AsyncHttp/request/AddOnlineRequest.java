/*
 * Gathers a merchant's online application data: shop id, the applicant's name and ID number,
 * contact details, a referrer code, six image paths, and an auto-finance value. The
 * thirteen-argument constructor fills those, but mobileCode, bankId and bankNo are reachable only
 * through their setters, so callers must set them afterwards. It implements Serializable, while
 * BaseRequest does not, so on deserialization BaseRequest's no-argument constructor runs; this is
 * harmless because it holds no state.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the version id is computed from the class's structure, so
 * adding or removing fields changes it and earlier serialized instances will no longer
 * deserialize.
 */
public class AddOnlineRequest extends BaseRequest implements Serializable{

	
	/**
	 * A primitive int, so an unset shop id reads as 0.
	 */
	private int shopsId; //商户ID
	private String UserIdName; //商户名字
	private String userIdNo; //商户身份证号
	private String Mobile;
	private String Email;
	private String ReferrerCode;
	/**
	 * The six image fields hold path strings rather than File objects, so nothing here checks that
	 * a file exists.
	 */
	private String bank_idCardPath1; //银行卡正面
	private String bank_idCardPath2; //银行卡反面
	private String bank_idCardHandPath; //银行手持
	private String local_idCardPath1; //身份证正面
	private String local_idCardPath2; //身份证反面
	private String local_idCardHandPath; //身份证手持
	private String autoFinance; //自动理财
	
	/**
	 * Not covered by the constructor or toString; only these setters fill them.
	 */
	private String mobileCode;
	private String bankId;
	private String bankNo;
	
	
	
	public String getMobileCode() {
		return mobileCode;
	}
	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	/**
	 * Leaves shopsId at 0 and every String null.
	 */
	public AddOnlineRequest() {
		super();
	}
	public AddOnlineRequest(int shopsId, String userIdName, String userIdNo,
			String mobile, String email,
			String referrerCode, String bank_idCardPath1,
			String bank_idCardPath2, String bank_idCardHandPath,
			String local_idCardPath1, String local_idCardPath2,
			String local_idCardHandPath, String autoFinance) {
		super();
		this.shopsId = shopsId;
		// Assigns without this. because the field starts with an upper-case letter and differs in
		// case from the parameter userIdName.
		UserIdName = userIdName;
		this.userIdNo = userIdNo;
		this.Mobile = mobile;
		this.Email = email;
		this.ReferrerCode = referrerCode;
		this.bank_idCardPath1 = bank_idCardPath1;
		this.bank_idCardPath2 = bank_idCardPath2;
		this.bank_idCardHandPath = bank_idCardHandPath;
		this.local_idCardPath1 = local_idCardPath1;
		this.local_idCardPath2 = local_idCardPath2;
		this.local_idCardHandPath = local_idCardHandPath;
		this.autoFinance = autoFinance;
	}
	public String getAutoFinance() {
		return autoFinance;
	}
	public String getBank_idCardHandPath() {
		return bank_idCardHandPath;
	}
	public String getBank_idCardPath1() {
		return bank_idCardPath1;
	}
	public String getBank_idCardPath2() {
		return bank_idCardPath2;
	}
	public String getEmail() {
		return Email;
	}
	public String getLocal_idCardHandPath() {
		return local_idCardHandPath;
	}
	public String getLocal_idCardPath1() {
		return local_idCardPath1;
	}
	public String getLocal_idCardPath2() {
		return local_idCardPath2;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getReferrerCode() {
		return ReferrerCode;
	}
	public int getShopsId() {
		return shopsId;
	}
	public String getUserIdName() {
		return UserIdName;
	}
	public String getUserIdNo() {
		return userIdNo;
	}
	public void setAutoFinance(String autoFinance) {
		this.autoFinance = autoFinance;
	}
	public void setBank_idCardHandPath(String bank_idCardHandPath) {
		this.bank_idCardHandPath = bank_idCardHandPath;
	}
	public void setBank_idCardPath1(String bank_idCardPath1) {
		this.bank_idCardPath1 = bank_idCardPath1;
	}
	public void setBank_idCardPath2(String bank_idCardPath2) {
		this.bank_idCardPath2 = bank_idCardPath2;
	}
	public void setEmail(String email) {
		// Field and parameter differ only in case, so the unqualified name reaches the field; the
		// same holds for Mobile, ReferrerCode and UserIdName.
		Email = email;
	}
	public void setLocal_idCardHandPath(String local_idCardHandPath) {
		this.local_idCardHandPath = local_idCardHandPath;
	}
	public void setLocal_idCardPath1(String local_idCardPath1) {
		this.local_idCardPath1 = local_idCardPath1;
	}
	public void setLocal_idCardPath2(String local_idCardPath2) {
		this.local_idCardPath2 = local_idCardPath2;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setReferrerCode(String referrerCode) {
		ReferrerCode = referrerCode;
	}
	public void setShopsId(int shopsId) {
		this.shopsId = shopsId;
	}
	public void setUserIdName(String userIdName) {
		UserIdName = userIdName;
	}
	public void setUserIdNo(String userIdNo) {
		this.userIdNo = userIdNo;
	}
	@Override
	public String toString() {
		// Lists the thirteen constructor fields only; mobileCode, bankId and bankNo are left out
		// of the output.
		return "AddOnlineRequest [shopsId=" + shopsId + ", UserIdName="
				+ UserIdName + ", userIdNo=" + userIdNo + ", Mobile=" + Mobile
				+ ", Email=" + Email + ", ReferrerCode=" + ReferrerCode
				+ ", bank_idCardPath1=" + bank_idCardPath1
				+ ", bank_idCardPath2=" + bank_idCardPath2
				+ ", bank_idCardHandPath=" + bank_idCardHandPath
				+ ", local_idCardPath1=" + local_idCardPath1
				+ ", local_idCardPath2=" + local_idCardPath2
				+ ", local_idCardHandPath=" + local_idCardHandPath
				+ ", autoFinance=" + autoFinance + "]";
	}
	
	
	
	
}
