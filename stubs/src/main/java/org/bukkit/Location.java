package org.bukkit;

/**
 * Stand-in for the Bukkit API's position in a world, without the world.
 */
public class Location implements Cloneable {
	private double x, y, z;
	private float yaw, pitch;

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Plain "x y z yaw pitch"; Bukkit's toString also names the world.
	 */
	@Override
	public String toString() {
		return x + " " + y + " " + z + " " + yaw + " " + pitch;
	}
}
