package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: whoever runs a command. An operator holds every permission, anyone
 * else none. What it is sent is printed as "[name] text".
 */
public class CommandSender {
	private final String name;
	private boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
