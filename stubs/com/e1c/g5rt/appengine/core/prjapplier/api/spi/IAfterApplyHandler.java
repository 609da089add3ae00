/* Stand-in for the platform's SPI of handlers that run, in order, after a project is applied. */
package com.e1c.g5rt.appengine.core.prjapplier.api.spi;

import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;

public interface IAfterApplyHandler {
    HandlerOrder getOrder();

    void afterApply(IProjectInfoRtMetadata metadata);

    enum HandlerOrder {
        FIRST,
        SECOND,
        THIRD
    }
}
