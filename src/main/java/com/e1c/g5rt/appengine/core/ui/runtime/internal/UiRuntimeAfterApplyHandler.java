/*
 * Re-runs configure() on the shared ObjectMapperSerializer after project metadata is applied,
 * ignoring the metadata argument itself.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;

import javax.inject.Inject;

public class UiRuntimeAfterApplyHandler implements IAfterApplyHandler {

	private final ObjectMapperSerializer serializer;

	@Inject
	UiRuntimeAfterApplyHandler(ObjectMapperSerializer serializer) {
		this.serializer = serializer;
	}

	/**
	 * Ranks this handler third among the after-apply handlers.
	 */
	@Override
	public HandlerOrder getOrder() {
		return HandlerOrder.THIRD;
	}

	@Override
	public void afterApply(IProjectInfoRtMetadata metadata) {
		serializer.configure();
	}
}
