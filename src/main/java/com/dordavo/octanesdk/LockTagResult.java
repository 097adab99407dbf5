/*
 * Holds one lock operation result, filled only through the protected setter.
 */
package com.dordavo.octanesdk;

/**
 * Lock Tag operation result
 */
public class LockTagResult {

	private TagLockOpResult lockResult;
	

	public TagLockOpResult getLockResult() {
		return lockResult;
	}

	
	protected void setLockResult(TagLockOpResult lockResult)
	{
		this.lockResult = lockResult;
	}
}
