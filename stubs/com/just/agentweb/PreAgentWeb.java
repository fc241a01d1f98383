// Stand-in for AgentWeb's PreAgentWeb: ready(), then go(url) loads the URL.
package com.just.agentweb;

public class PreAgentWeb {
    public final AgentWeb agentWeb;

    public PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // Does nothing; all setup happens at construction.
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.urlLoader.loadUrl(url);
        return agentWeb;
    }
}
