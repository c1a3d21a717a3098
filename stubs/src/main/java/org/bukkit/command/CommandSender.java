// Stand-in of the Bukkit API (stubs/), written from what ISVS calls; kept out of the plug-in jar.
package org.bukkit.command;

import java.io.PrintStream;

/**
 * A sender whose messages are printed on the server's output.
 */
public class CommandSender {
	
	private final PrintStream out;
	private boolean op;
	
	public CommandSender(PrintStream out, boolean op) {
		this.out = out;
		this.op = op;
	}
	
	public void setOp(boolean op) {
		this.op = op;
	}
	
	/**
	 * A permission that plugin.yml does not declare goes to operators, and ISVS declares none.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
	
	public void sendMessage(String message) {
		out.println(message);
	}
}
