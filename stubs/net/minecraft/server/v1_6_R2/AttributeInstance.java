// Stands in for the CraftBukkit 1.6.2 server's AttributeInstance: one attribute's value on one
// entity.
package net.minecraft.server.v1_6_R2;

public class AttributeInstance {
	private double value;

	AttributeInstance(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
