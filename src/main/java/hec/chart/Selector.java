/*
 * Holds a ring marker's centre and size and keeps its top-left corner (cx, cy) in step, because
 * drawing starts from that corner: a centre of 75 with width 15 gives cx 68. The outline is white
 * for brightness below 0.7 and black otherwise.
 */
package hec.chart;

import java.awt.Color;
import java.awt.Graphics;

class Selector {
	private int x = 140;
	private int y = 140;
	private int width = 10;
	private int height = 10;
	private int cx, cy;
	private float brightness = 0.5f;

	public Selector(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		this.cx = x - w / 2;
		this.cy = y - h / 2;
	}

	/**
	 * Uses the field defaults, a centre of (140,140) and size 10.
	 */
	public Selector() {
		this.cx = x - width / 2;
		this.cy = y - height / 2;
	}

	public void setBrightness(float b) {
		this.brightness = b;
	}

	public void setX(int x) {
		this.x = x;
		this.cx = x - width / 2;
	}

	public void setY(int y) {
		this.y = y;
		this.cy = y - height / 2;
	}

	public int getX() {
		return this.x;
	}

	public int getCx() {
		return this.cx;
	}

	public int getY() {
		return this.y;
	}

	public int getCy() {
		return this.cy;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public void paintSelector(Graphics g) {
		if (brightness < 0.7)
			g.setColor(Color.white);
		else
			g.setColor(Color.black);

		g.drawRoundRect(cx, cy, width, height, width, height);
	}
}
