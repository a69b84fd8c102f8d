// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values under keys in file order; a path's dots lead into nested sections.
 */
public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * The section's own keys in file order; the plugin asks for no deep listing, so none is held.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}

	public long getLong(String path) {
		return get(path) instanceof Number value ? value.longValue() : 0;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number value ? value.doubleValue() : 0;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	/**
	 * A null value removes the path.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
			if (child == null && value == null) {
				return;
			}
			if (child == null) {
				child = createSection(path.substring(0, dot));
			}
			child.set(path.substring(dot + 1), value);
		} else if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	/**
	 * Takes in the maps that the YAML parser gives, nested maps as sections.
	 */
	protected void putAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map<?, ?> nested) {
				ConfigurationSection section = new ConfigurationSection();
				section.putAll(nested);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	/**
	 * The values as plain maps, for the YAML writer.
	 */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection section ? section.toMap() : value);
		}
		return map;
	}

	/**
	 * Adds every path of the defaults that this section lacks.
	 */
	protected void copyMissing(ConfigurationSection defaults) {
		for (Map.Entry<String, Object> entry : defaults.values.entrySet()) {
			Object mine = values.get(entry.getKey());
			if (mine instanceof ConfigurationSection section && entry.getValue() instanceof ConfigurationSection other) {
				section.copyMissing(other);
			} else if (mine == null) {
				values.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
