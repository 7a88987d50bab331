/*
 * Serves a generated news sitemap from a local HTTP server, which answers 404 for every path
 * except /news.xml. The test starts the launcher and runs NewsSitemapTask against that address,
 * then polls until the widget's adapter holds eight rows. It then checks each row's view type, the
 * last story's title and image, and that tapping the row opens the story's link. The server is
 * stopped in finally, so a failed assertion does not leave it bound.
 */
package com.cylevik.phonelauncher.ios15;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NewsWidgetTest {
    @Test
    public void sitemapStoriesFillTheNewsPageWithAdRowsBetween() throws Exception {
        // Port 0 lets the system choose a free port, which is read back on the next line.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder sitemap = new StringBuilder("<urlset xmlns:news=\"n\" xmlns:image=\"i\">");
        // Story 2 has no image and story 4 no title: the rest are read all the same.
        for (int i = 1; i <= 7; i++) {
            sitemap.append("<url><loc>").append(base).append("/story/").append(i).append("</loc>");
            if (i != 2) {
                sitemap.append("<image:image><image:loc>").append(base).append("/missing.png</image:loc></image:image>");
            }
            if (i != 4) {
                sitemap.append("<news:news><news:title>Story ").append(i).append("</news:title></news:news>");
            }
            sitemap.append("</url>");
        }
        byte[] body = sitemap.append("</urlset>").toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/news.xml");
            // A length of -1 sends the 404 with no body, while 200 declares the exact sitemap
            // size.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(found ? body : new byte[0]);
            }
        });
        server.start();
        try {
            New_iLauncher_MainActivity home = LauncherHost.start();
            // NewsSitemapTask is an inner class, so it is created on the running activity
            // instance.
            home.new NewsSitemapTask(base + "/news.xml").execute();
            RecyclerView widget = home.widgetRecycler;
            LauncherHost.waitFor(() -> widget.getAdapter().getItemCount() == 8);
            // The first news item is the app-suggestions section, which sits ahead of the stories.
            assertEquals("APP SUGGESTIONS", New_iLauncher_MainActivity.newsItems.get(0).section);
            // Five rows, an ad row, then the rest in their order.
            int[] types = {0, 1, 1, 1, 1, NativeAdAdapter.AD_TYPE, 1, 1};
            for (int position = 0; position < types.length; position++) {
                assertEquals(types[position], widget.getAdapter().getItemViewType(position));
            }
            // A holder exists only for a bound row, so without this scroll
            // findViewHolderForAdapterPosition(7) would stay null.
            widget.scrollToPosition(7);
            LauncherHost.waitFor(() -> widget.findViewHolderForAdapterPosition(7) != null);
            NewsAdapter.NewsHolder last = (NewsAdapter.NewsHolder) widget.findViewHolderForAdapterPosition(7);
            assertEquals("Story 7", last.text.getText().toString());
            // Every story's image points at /missing.png, which the server answers with 404, so
            // the row is expected to show R.drawable.siri.
            assertEquals(R.drawable.siri, shadowOf(last.image.getDrawable()).getCreatedFromResId());
            last.itemView.performClick();
            // Robolectric records started intents instead of launching them, and this returns null
            // if none was started.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(base + "/story/7", opened.getDataString());
        } finally {
            server.stop(0);
        }
    }
}
