// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.material;

public class MaterialData {
	private final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
