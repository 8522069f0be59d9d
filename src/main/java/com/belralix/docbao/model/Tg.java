/*
 * Plain mutable holder for five related strings, with a getter and setter for each and no
 * validation or derived values.
 */
package com.belralix.docbao.model;

public class Tg {
	String Kyhieu;
	String ten;
	String mua;
	String chuyendoi;
	String ban;
	/**
	 * Arguments are assigned in the order kyhieu, ten, mua, chuyendoi, ban; swapping two still
	 * compiles, since all are strings.
	 */
	public Tg(String kyhieu, String ten, String mua,
			String chuyendoi, String ban) {
		this.Kyhieu = kyhieu;
		this.ten = ten;
		this.mua = mua;
		this.chuyendoi = chuyendoi;
		this.ban = ban;
	}
	public String getKyhieu() {
		return Kyhieu;
	}
	public void setKyhieu(String kyhieu) {
		this.Kyhieu = kyhieu;
	}
	public String getTen() {
		return ten;
	}
	public void setTen(String ten) {
		this.ten = ten;
	}
	public String getMua() {
		return mua;
	}
	public void setMua(String mua) {
		this.mua = mua;
	}
	public String getChuyendoi() {
		return chuyendoi;
	}
	public void setChuyendoi(String chuyendoi) {
		this.chuyendoi = chuyendoi;
	}
	public String getBan() {
		return ban;
	}
	public void setBan(String ban) {
		this.ban = ban;
	}
	
	
}
