package me.welranex.CYS.gravitydevelopment_updater;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the third-party updater that Main calls. It reads the project's file list, a JSON
 * array with the newest file last, from the address in the system property cys.updater.url with
 * the project id appended, and with DEFAULT downloads a newer file into the server's update folder.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT, NO_DOWNLOAD
	}

	public enum UpdateResult {
		NO_UPDATE, UPDATE_AVAILABLE, DOWNLOADED, FAIL_NOVERSION, FAIL_LIST, FAIL_DOWNLOAD
	}

	private UpdateResult result = UpdateResult.FAIL_LIST;
	private String latestFileLink;

	/** announce is taken as the callers pass it; this stand-in announces nothing. */
	public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		String name;
		try (InputStream in = new URL(System.getProperty("cys.updater.url") + projectId).openStream()) {
			List<Map<String, String>> files = new Yaml().load(in);
			name = files.get(files.size() - 1).get("name");
			latestFileLink = files.get(files.size() - 1).get("downloadUrl");
		} catch (Exception e) {
			return;
		}
		int at = name.lastIndexOf(" v");
		if(at < 0)
			result = UpdateResult.FAIL_NOVERSION;
		else if(!isNewer(name.substring(at + 2), plugin.getDescription().getVersion()))
			result = UpdateResult.NO_UPDATE;
		else if(type == UpdateType.NO_DOWNLOAD)
			result = UpdateResult.UPDATE_AVAILABLE;
		else
			download(new File(Bukkit.getServer().getUpdateFolderFile(), file.getName()));
	}

	/** Compares the numeric parts of two versions, in order. */
	private static boolean isNewer(String version, String current) {
		String[] a = version.split("\\D+"), b = current.split("\\D+");
		for(int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
			if(x != y)
				return x > y;
		}
		return false;
	}

	private void download(File target) {
		target.getParentFile().mkdirs();
		try (InputStream in = new URL(latestFileLink).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			result = UpdateResult.DOWNLOADED;
		} catch (Exception e) {
			result = UpdateResult.FAIL_DOWNLOAD;
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}
}
