package io.rong.imlib.upload;

/**
 * Plain holder of name, length and key with no validation; unset strings stay null and length
 * stays 0.
 */
public class UploadInfo {
	public String getName() {
		return name;
	}

	public int getLength() {
		return length;
	}

	public String getKey() {
		return key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private String name;
	private int length;
	private String key;
}
