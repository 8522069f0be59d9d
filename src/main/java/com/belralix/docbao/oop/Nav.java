package com.belralix.docbao.oop;

/**
 * One drawer row: an icon resource id and the title that init shows and sets as the screen title.
 */
public class Nav {
	/**
	 * A resource id, so it only has meaning inside this app's resources.
	 */
	int img;
	String name;

	public Nav(int img, String name) {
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
