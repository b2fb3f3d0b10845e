// Stands in for the CraftBukkit 1.6.2 server's EntityHorse: holds the horse's attributes.
package net.minecraft.server.v1_6_R2;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds only attributes; the server's EntityHorse is a full living entity.
 */
public class EntityHorse {
	private final Map<GenericAttributes, AttributeInstance> attributes = new EnumMap<GenericAttributes, AttributeInstance>(GenericAttributes.class);

	public EntityHorse() {
		for (GenericAttributes attribute : GenericAttributes.values()) {
			attributes.put(attribute, new AttributeInstance(attribute.defaultValue));
		}
	}

	public AttributeInstance getAttributeInstance(GenericAttributes attribute) {
		return attributes.get(attribute);
	}
}
