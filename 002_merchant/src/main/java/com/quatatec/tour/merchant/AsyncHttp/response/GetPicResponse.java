/*
 * Holds a list of PicModel entries under img, an int result code and a message. It extends no base
 * class, so res reads 0 and the others read null until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.response;

import com.quatatec.tour.merchant.model.PicModel;

import java.util.List;

public class GetPicResponse {
	private List<PicModel> img;
	private String msg;
	private int res;

	public List<PicModel> getImg() {
		return img;
	}

	public String getMsg() {
		return msg;
	}

	public int getRes() {
		return res;
	}

	public void setImg(List<PicModel> img) {
		this.img = img;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRes(int res) {
		this.res = res;
	}

}
