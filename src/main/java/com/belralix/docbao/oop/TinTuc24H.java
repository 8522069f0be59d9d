package com.belralix.docbao.oop;

/**
 * One news item of a feed. Every field stays null until a parser sets it, and the list adapters
 * treat a null image as no image.
 */
public class TinTuc24H {
	/**
	 * There is no constructor that fills these. A parser that skips a tag leaves that field null,
	 * and each setter stores whatever it gets, null included.
	 */
	String headLine,link,pubDate,sumaryImg,mota;

	public String getHeadLine() {
		return headLine;
	}

	public void setHeadLine(String headLine) {
		this.headLine = headLine;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getSumaryImg() {
		return sumaryImg;
	}

	public void setSumaryImg(String sumaryImg) {
		this.sumaryImg = sumaryImg;
	}

	public String getMota() {
		return mota;
	}

	public void setMota(String mota) {
		this.mota = mota;
	}

}
