// Stands in for the CraftBukkit 1.6.2 server's Event, with the cancelled flag of its
// cancellable events.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
