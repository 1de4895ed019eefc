// Stand-in for the host SDK's config: it reads the host's values from stubs/quicksdk_config.properties,
// which the build puts on the class path.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();

	private final Properties values = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk_config.properties")) {
			values.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public String getConfigValue(String key) {
		return values.getProperty(key);
	}
}
