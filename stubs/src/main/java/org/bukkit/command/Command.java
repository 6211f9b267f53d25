package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
 */
public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender is sent the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		if(!executor.onCommand(sender, this, label, args) && usage != null)
			sender.sendMessage(usage.replace("<command>", label));
	}
}
