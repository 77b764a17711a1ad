// Stand-in for App Inventor's WebViewer, on an Android WebView.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebViewer implements Component
{
    private final WebView view;
    private String homeUrl = "";

    public WebViewer(Form form)
    {
        view = new WebView(form);
        view.setWebViewClient(new WebViewClient());
        form.add(view);
    }

    public String HomeUrl()
    {
        return homeUrl;
    }

    public void HomeUrl(String url)
    {
        homeUrl = url;
        GoToUrl(url);
    }

    /** -2 fills the rest of the screen; other values are pixels. */
    public void Height(int height)
    {
        // Here -1, App Inventor's automatic height, passes to Android as MATCH_PARENT with no
        // weight.
        view.setLayoutParams(
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height == -2 ? 0 : height, height == -2 ? 1 : 0));
    }

    public void GoToUrl(String url)
    {
        view.loadUrl(url);
    }

    public String CurrentUrl()
    {
        String url = view.getUrl();
        return url == null ? "" : url;
    }

    public boolean CanGoBack()
    {
        return view.canGoBack();
    }

    public void GoBack()
    {
        view.goBack();
    }
}
