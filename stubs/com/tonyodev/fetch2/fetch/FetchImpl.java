package com.tonyodev.fetch2.fetch;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;

/** Stands in for Fetch2's FetchImpl: the manager Fetch.Impl builds, with its network type. */
public class FetchImpl extends Fetch {
    public NetworkType networkType = NetworkType.ALL;

    public FetchImpl(FetchConfiguration configuration) {
        super(configuration);
    }

    /**
     * The type is only stored. This Fetch downloads whatever the type, while in Fetch2 GLOBAL_OFF
     * holds downloads back.
     */
    public void setGlobalNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
