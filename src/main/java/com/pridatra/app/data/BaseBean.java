/*
 * Response wrapper that adds a typed data payload to the fields inherited from BaseBeanParent.
 */
package com.pridatra.app.data;

public class BaseBean<T> extends BaseBeanParent {

	public T data;
}
