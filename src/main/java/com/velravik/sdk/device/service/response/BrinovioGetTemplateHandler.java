/*
 * Callbacks for a template request: success gives path and content, failure an error code.
 */
package com.velravik.sdk.device.service.response;

public interface BrinovioGetTemplateHandler {
	public void onGetTemplateSucceed(String path, String content);

	public void onGetTemplateFailed(int errorCode);
}
