package io.rong.imlib.upload;

/**
 * Plain holder of name, partNumber and key, not validated; unset strings stay null and partNumber
 * stays 0.
 */
public class UploadInfo {
	public String getName() {
		return name;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public String getKey() {
		return key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPartNumber(int partNumber) {
		this.partNumber = partNumber;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private String name;
	private int partNumber;
	private String key;
}
