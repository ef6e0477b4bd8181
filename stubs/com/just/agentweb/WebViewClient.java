// Stand-in for AgentWeb's WebViewClient: the app's page callbacks, run by DefaultWebClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
