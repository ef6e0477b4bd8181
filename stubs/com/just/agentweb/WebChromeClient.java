// Stand-in for AgentWeb's WebChromeClient: the app's title and progress callbacks, run by AgentWeb's chrome client.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
