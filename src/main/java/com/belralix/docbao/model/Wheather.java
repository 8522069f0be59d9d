package com.belralix.docbao.model;

/**
 * One forecast day, with the temperatures already converted to Celsius by the caller. The image id
 * is kept as given; the adapter picks its own icon from the text.
 */
public class Wheather {
	/**
	 * Fields are set only in the constructor, with no setters; high and low stay strings, so
	 * nothing checks that they are numbers.
	 */
	String date;
	String day;
	String high;
	String low;
	String text;
	int img;
	public Wheather(String date, String day, String high, String low,
			String text, int img) {
		this.date = date;
		this.day = day;
		this.high = high;
		this.low = low;
		this.text = text;
		this.img = img;
	}
	public String getDate() {
		return date;
	}
	public String getDay() {
		return day;
	}
	public String getHigh() {
		return high;
	}
	public String getLow() {
		return low;
	}
	public String getText() {
		return text;
	}

}
