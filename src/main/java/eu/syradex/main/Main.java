/*
 * Plugin entry point: on enable it stores itself in a static field, used for scheduling tasks, and
 * registers the maneuver gear listener.
 */
package eu.syradex.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	
	@Override
	public void onEnable() {
		instance = this;
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ManeuvergearListener(), this);
		super.onEnable();
	}
	public static Main getInstance() {
		return instance;
	}
	

}
