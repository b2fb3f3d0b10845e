// Stands in for the CraftBukkit 1.6.2 server's GenericAttributes: the attributes the plugin
// reads, each with the value a new horse starts at.
package net.minecraft.server.v1_6_R2;

public enum GenericAttributes {
	/** Max health, in half-hearts. */
	a(20.0D),
	/** Movement speed. */
	d(0.25D);

	final double defaultValue;

	private GenericAttributes(double defaultValue) {
		this.defaultValue = defaultValue;
	}
}
