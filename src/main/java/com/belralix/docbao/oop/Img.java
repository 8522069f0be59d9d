package com.belralix.docbao.oop;

/**
 * One Home grid entry: a drawable resource id and the name shown under it.
 */
public class Img {
	/**
	 * A resource id, so it only has meaning inside this app's resources.
	 */
	int img;
	String name;

	public Img(int img, String name) {
		this.img = img;
		this.name = name;
	}

	public int getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

}
