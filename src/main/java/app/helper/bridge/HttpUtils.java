/*
 * Fetches text, downloads files and posts multipart forms over HttpURLConnection, and builds a
 * view intent for a target. Header names, separators and similar fixed strings come from decode,
 * which XORs a slice of the encoded table with a per-call key. Request paths share one static
 * CookieManager: responses along a redirect chain are stored in it, attachCookies copies matching
 * entries into a request, and getCookies reads or resets it. Text requests run createConnection,
 * then writeRequestBody (prepareConnection for downloads), then a manual redirect loop, and read
 * the body only after a final 200. Caught failures are printed and turned into null or -1 rather
 * than rethrown.
 */
package app.helper.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

/**
 * All members are static, and the only mutable state is the shared cookieManager, so cookies
 * stored by one call are visible to every later call in the process.
 */
public class HttpUtils
{
   /**
    * Built lazily by getCookieManager and set back to null by getCookies for its reset target,
    * after which the next use starts with an empty store.
    */
   private static CookieManager cookieManager;

   // XOR-decodes the slice [start, end) of the encoded table with the given key.
   private static String decode(int start, int end, int key)
   {
      // The result has end - start chars, one per table entry, so decode(1, 5, k) yields a
      // four-char string; the key is XORed with each entry and the result narrowed to char.
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++)
         chars[i] = (char) (encoded[start + i] ^ key);
      return new String(chars);
   }

   /**
    * Returns 0 after a download replaced the target, 1 when an existing file was kept, and -1 when
    * the URL, connection, temp file or copy failed. Data goes to a temp file in the target's
    * folder first, so the target is only removed once the whole body has arrived.
    */
   public static int downloadFile(String url, String path, boolean overwrite)
   {
      int result = 0;
      FileUtils.preparePath(path, false);
      File target = new File(path);
      // The temp name joins the parent folder, a one-char string, a random long and a four-char
      // string, so downloads running side by side into one folder are unlikely to pick the same
      // name.
      File tempFile = new File(target.getParent() + decode(0, 1, 6241) + new Random().nextLong() + decode(1, 5, 8592));
      URLConnection connection = null;
      try
      {
         connection = new URL(normalizeUrl(url)).openConnection();
         if (connection instanceof HttpsURLConnection)
            configureSsl((HttpsURLConnection) connection);
         // With overwrite false, a server-declared length of 2048 and an existing 2048-byte file
         // return 1 without reading the body; an unknown length is -1 and never matches, so the
         // file is fetched again.
         if (target.exists() && !overwrite && connection.getContentLength() == target.length())
            return 1;
      }
      catch (MalformedURLException e)
      {
         e.printStackTrace();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      // Both caught failures above come from URL parsing or openConnection, which leave connection
      // null.
      if (connection == null)
         return -1;
      InputStream inputStream;
      try
      {
         // For HTTP connections getInputStream sends the request and throws on an error status, so
         // only a readable response reaches the temp file.
         inputStream = connection.getInputStream();
      }
      catch (IOException e)
      {
         e.printStackTrace();
         return -1;
      }
      try
      {
         tempFile.createNewFile();
      }
      catch (IOException e)
      {
         e.printStackTrace();
         return -1;
      }
      OutputStream outputStream = null;
      try
      {
         // Copies in 1024-byte chunks until read returns -1; a failure mid-copy deletes the
         // partial temp file and sets the result to -1, which leaves the target untouched.
         byte[] buffer = new byte[1024];
         outputStream = new FileOutputStream(tempFile);
         while (true)
         {
            int read = inputStream.read(buffer);
            if (read == -1)
               break;
            outputStream.write(buffer, 0, read);
         }
      }
      catch (IOException e)
      {
         e.printStackTrace();
         try
         {
            tempFile.delete();
         }
         catch (Exception deleteError)
         {
            e.printStackTrace();
         }
         result = -1;
      }
      finally
      {
         // Both streams are closed on every path out of the copy, whether it finished or failed.
         if (outputStream != null)
         {
            try
            {
               outputStream.close();
            }
            catch (IOException e)
            {
               e.printStackTrace();
            }
         }
         try
         {
            inputStream.close();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
      }
      // Only a complete copy replaces the target: the old file is deleted first so the rename can
      // take its name.
      if (result == 0)
      {
         if (target.exists())
            target.delete();
         try
         {
            tempFile.renameTo(target);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }
      return result;
   }

   /**
    * Like downloadFile, but it can send a body, headers and cookies and follows redirects itself.
    * Returns 0 for a saved file, 1 when an existing file is kept, and -1 for any final status
    * other than 200 or any exception.
    */
   public static int downloadWithRedirects(String url, String path, boolean overwrite, String body, String charset, String cookie, boolean useCookies, String headers)
   {
      FileUtils.preparePath(path, false);
      File target = new File(path);
      File tempFile = new File(target.getParent() + decode(5, 6, 7023) + new Random().nextLong() + decode(6, 10, 423));
      InputStream inputStream = null;
      OutputStream outputStream = null;
      try
      {
         URL currentUrl = new URL(normalizeUrl(url));
         HttpURLConnection connection = createConnection(currentUrl);
         if (headers != null)
         {
            // Each header entry is split at its first '=', with both sides trimmed: the entry " A
            // = b=c " sets A to "b=c", and entries without '=' are skipped.
            for (String header : headers.split(decode(10, 14, 7679)))
            {
               int index = header.indexOf('=');
               if (index != -1)
                  connection.setRequestProperty(header.substring(0, index).trim(), header.substring(index + 1).trim());
            }
         }
         // An explicit cookie string wins; stored cookies are attached only when none is given and
         // useCookies is set.
         if (cookie != null)
            connection.setRequestProperty(decode(14, 20, 7338), cookie);
         else if (useCookies)
            attachCookies(connection, currentUrl.toURI());
         prepareConnection(connection, body, charset);
         int responseCode = connection.getResponseCode();
         // Follow at most a handful of redirects manually, keeping cookies between hops.
         for (int redirects = 0; responseCode >= 300 && responseCode < 400 && redirects <= 8; redirects++)
         {
            // The counter runs 0 through 8, so up to nine 3xx responses are followed; if the last
            // hop still redirects the loop ends and -1 is returned. Cookies from every redirect
            // response are stored whatever useCookies says.
            getCookieManager().put(currentUrl.toURI(), connection.getHeaderFields());
            String location = connection.getHeaderField(decode(20, 28, 7535));
            if (location == null)
               break;
            // The redirect target is resolved against the current URL, so relative targets work,
            // and is then normalized like the starting URL.
            currentUrl = new URL(normalizeUrl(UrlUtils.resolve(currentUrl.toURI(), location)));
            connection.disconnect();
            connection = createConnection(currentUrl);
            attachCookies(connection, currentUrl.toURI());
            // Passing a null body means follow-up hops write nothing and keep the connection's
            // default request method; only the first request carries the body.
            prepareConnection(connection, null, charset);
            responseCode = connection.getResponseCode();
         }
         if (responseCode == 200)
         {
            if (useCookies)
               getCookieManager().put(currentUrl.toURI(), connection.getHeaderFields());
            inputStream = connection.getInputStream();
            // With overwrite false, the download is skipped when either the bytes available right
            // now or the declared length equals the existing file's size.
            if (target.exists() && !overwrite
                  && (inputStream.available() == target.length() || connection.getContentLength() == target.length()))
            {
               if (inputStream != null)
                  inputStream.close();
               return 1;
            }
            tempFile.createNewFile();
            byte[] buffer = new byte[1024];
            outputStream = new FileOutputStream(tempFile);
            while (true)
            {
               int read = inputStream.read(buffer);
               if (read == -1)
                  break;
               outputStream.write(buffer, 0, read);
            }
            // The target is replaced only after the copy loop has finished; the streams are closed
            // afterwards.
            if (target.exists())
               target.delete();
            tempFile.renameTo(target);
            inputStream.close();
            outputStream.close();
            return 0;
         }
         return -1;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // On any exception the partial temp file is deleted before the streams are closed, and
         // the method falls through to return -1.
         try
         {
            tempFile.delete();
            // A failed copy closes what it opened.
            if (outputStream != null)
               outputStream.close();
            if (inputStream != null)
               inputStream.close();
         }
         catch (Exception deleteError)
         {
            e.printStackTrace();
         }
      }
      return -1;
   }

   /**
    * Prepares a connection for the download path, sends the body if any, then connects. Caching
    * and automatic redirects are turned off so the caller's loop sees each 3xx response; without a
    * body the request method stays at its default.
    */
   private static void prepareConnection(HttpURLConnection connection, String body, String charset)
      throws IOException
   {
      if (connection instanceof HttpsURLConnection)
         configureSsl((HttpsURLConnection) connection);
      connection.setUseCaches(false);
      connection.setInstanceFollowRedirects(false);
      if (body != null)
      {
         connection.setDoOutput(true);
         // A body enables output and sets the request method to a fixed name from the table.
         connection.setRequestMethod(decode(28, 32, 649));
         // Only a body whose first non-blank char is '{' takes the raw path; a '{' further in, as
         // in "a={x}", still goes through the pair encoding.
         int braceIndex = body.trim().indexOf('{');
         String contentTypeKey = decode(32, 44, 8731);
         if (braceIndex == 0)
         {
            // Body starting with '{' is sent as-is in the given charset.
            connection.setRequestProperty(decode(44, 52, 2279), charset);
            connection.setRequestProperty(contentTypeKey, decode(52, 78, 1485) + charset);
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), charset));
            // println adds the platform line separator after the body.
            writer.println(body);
            writer.flush();
            writer.close();
         }
         else
         {
            connection.setRequestProperty(contentTypeKey, decode(78, 111, 2148));
            OutputStream outputStream = connection.getOutputStream();
            String escaped = decode(111, 113, 4275);
            String placeholder = decode(113, 117, 3598);
            // Before splitting on the pair separator, each escaped two-char sequence becomes a
            // four-char placeholder so it survives the split; the placeholder is swapped for a
            // three-char replacement when the value is written.
            String[] pairs = body.replace(escaped, placeholder).split(decode(117, 118, 3349));
            for (int i = 0; i < pairs.length; i++)
            {
               // The key part runs through the first key separator, which index++ keeps on the key
               // side; pairs with no key separator write nothing.
               int index = pairs[i].indexOf(decode(118, 119, 1923));
               if (index == -1)
                  continue;
               index++;
               String replacement = decode(119, 122, 382);
               if (i == 0)
               {
                  // Keys are written with getBytes() in the platform default charset, while values
                  // use the caller's charset.
                  outputStream.write(pairs[i].substring(0, index).getBytes());
                  outputStream.write(pairs[i].substring(index).replace(placeholder, replacement).getBytes(charset));
               }
               else
               {
                  // Byte 38 is '&', written before each pair whose position is not the first.
                  outputStream.write(38);
                  outputStream.write(pairs[i].substring(0, index).getBytes());
                  outputStream.write(pairs[i].substring(index).replace(placeholder, replacement).getBytes(charset));
               }
            }
            outputStream.flush();
            outputStream.close();
         }
      }
      // connect also runs when there is no body, so the caller can ask for the response code next.
      connection.connect();
   }

   /**
    * Returns cookies as name, assign char, value and separator for each entry, concatenated, or
    * null on failure or reset. One fixed target returns every stored cookie, a second fixed target
    * resets the store, and any other target is parsed as a URI whose host selects the cookies.
    */
   public static String getCookies(String target)
   {
      if (target == null)
         return null;
      boolean all = target.equals(decode(122, 128, 7919));
      String separator = decode(128, 129, 6906);
      String assign = decode(129, 130, 8692);
      // An empty string means no cookie matched, which callers can tell apart from the null of a
      // failure or reset.
      String result = "";
      if (all)
      {
         for (HttpCookie cookie : getCookieManager().getCookieStore().getCookies())
            result = result + cookie.getName() + assign + cookie.getValue() + separator;
         return result;
      }
      if (!target.equals(decode(130, 140, 4432)))
      {
         try
         {
            // A target without a host, or a cookie without a domain, throws inside this block and
            // ends with null rather than a partial list.
            URI uri = new URI(target);
            CookieStore cookieStore = getCookieManager().getCookieStore();
            String host = uri.getHost().toLowerCase();
            for (HttpCookie cookie : cookieStore.getCookies())
            {
               // Example: host a.shop.test and domain shop.test compare ".a.shop.test" with
               // ".shop.test" and match, while host badshop.test gives ".badshop.test" and does
               // not match.
               String domain = cookie.getDomain().toLowerCase();
               // A domain with the leading marker character matches the rest of it and its
               // subdomains. Otherwise the host must be the domain or one of its subdomains.
               if ((domain.startsWith(decode(140, 141, 8895)) && ('.' + host).endsWith('.' + domain.substring(1))) || ('.' + host).endsWith('.' + domain))
                  result = result + cookie.getName() + assign + cookie.getValue() + separator;
            }
            return result;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            return null;
         }
      }
      // The reset target drops the whole manager, so getCookieManager builds a fresh, empty one on
      // next use.
      cookieManager = null;
      return null;
   }

   /**
    * Sends a request without timeouts or caller headers and returns the body of a final 200
    * response, or null.
    */
   public static String fetchText(String url, String body, String charset)
   {
      // A null charset falls back to a fixed name from the table; the other fetch methods pass the
      // caller's charset through unchanged.
      String usedCharset = charset == null ? decode(141, 146, 8511) : charset;
      try
      {
         URL parsedUrl = new URL(normalizeUrl(url));
         return readResponse(parsedUrl, createConnection(parsedUrl), body, usedCharset, false, false);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Uses 20-second connect and read timeouts and an explicit cookie only; stored cookies are not
    * attached to the first request and the final response's cookies are not stored.
    */
   public static String fetchTextWithHeaders(String url, String body, String charset, String cookie)
   {
      try
      {
         URL parsedUrl = new URL(normalizeUrl(url));
         HttpURLConnection connection = createConnection(parsedUrl);
         connection.setConnectTimeout(20000);
         connection.setReadTimeout(20000);
         if (cookie != null)
            connection.setRequestProperty(decode(146, 152, 1242), cookie);
         return readResponse(parsedUrl, connection, body, charset, false, false);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Uses the same 20-second timeouts. An explicit cookie replaces only the attach step;
    * useCookies still decides whether the final response's cookies are stored.
    */
   public static String fetchTextWithCookies(String url, String body, String charset, String cookie, boolean useCookies)
   {
      try
      {
         URL parsedUrl = new URL(normalizeUrl(url));
         HttpURLConnection connection = createConnection(parsedUrl);
         connection.setConnectTimeout(20000);
         connection.setReadTimeout(20000);
         if (cookie != null)
            connection.setRequestProperty(decode(152, 158, 5863), cookie);
         else if (useCookies)
            attachCookies(connection, parsedUrl.toURI());
         return readResponse(parsedUrl, connection, body, charset, false, useCookies);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Opens the connection directly or through an HTTP proxy, sets two fixed request properties,
    * the caller's timeouts and headers, then reads the response through readResponse. A timeout of
    * 0 means no limit, as URLConnection defines it.
    */
   public static String fetchTextViaProxy(String url, String body, String charset, String cookie, boolean useCookies, String headers, int connectTimeout, int readTimeout, String proxy)
   {
      String proxyHost = proxy;
      try
      {
         URL parsedUrl = new URL(normalizeUrl(url));
         URLConnection connection;
         if (proxy == null)
            connection = parsedUrl.openConnection();
         else
         {
            // Proxy is given as "host" or "host:port"; port defaults to 80.
            int colonIndex = proxy.indexOf(':');
            int port;
            if (colonIndex != -1)
            {
               proxyHost = proxy.substring(0, colonIndex);
               // For "proxyhost:3128" the host is "proxyhost" and the port 3128; a non-numeric
               // port throws NumberFormatException, which the catch below turns into null.
               port = Integer.parseInt(proxy.substring(colonIndex + 1));
            }
            else
               port = 80;
            connection = parsedUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, port)));
         }
         // The cast fails for URLs whose connection is not HTTP-based, and that failure also ends
         // in null.
         HttpURLConnection httpConnection = (HttpURLConnection) connection;
         httpConnection.setRequestProperty(decode(158, 168, 1164), decode(168, 208, 3949));
         httpConnection.setRequestProperty(decode(208, 223, 9034), decode(223, 231, 7077));
         httpConnection.setConnectTimeout(connectTimeout);
         httpConnection.setReadTimeout(readTimeout);
         if (headers != null)
         {
            for (String header : headers.split(decode(231, 235, 9527)))
            {
               int index = header.indexOf('=');
               if (index != -1)
                  httpConnection.setRequestProperty(header.substring(0, index).trim(), header.substring(index + 1).trim());
            }
         }
         if (cookie != null)
            httpConnection.setRequestProperty(decode(235, 241, 8082), cookie);
         else if (useCookies)
            attachCookies(httpConnection, parsedUrl.toURI());
         return readResponse(parsedUrl, httpConnection, body, charset, false, useCookies);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Joins every stored cookie that matches the URI's host into one request property value. It
    * runs before the request is sent, since setting a property on a connected connection throws,
    * which is only printed here; a URI without a host likewise leaves the connection unchanged.
    */
   public static void attachCookies(HttpURLConnection connection, URI uri)
   {
      try
      {
         CookieStore cookieStore = getCookieManager().getCookieStore();
         String cookies = "";
         String host = uri.getHost().toLowerCase();
         for (HttpCookie cookie : cookieStore.getCookies())
         {
            String domain = cookie.getDomain().toLowerCase();
            // The domain matches as in getCookies; a secure cookie goes only over HTTPS.
            if (((domain.startsWith(decode(241, 242, 5235)) && ('.' + host).endsWith('.' + domain.substring(1))) || ('.' + host).endsWith('.' + domain))
                  && (!cookie.getSecure() || connection instanceof HttpsURLConnection))
               cookies = cookies + cookie.getName() + decode(242, 243, 7143) + cookie.getValue() + decode(243, 244, 2717);
         }
         // The property is set only when at least one cookie matched, so a request with no matches
         // carries no empty value.
         if (cookies.length() > 0)
            connection.setRequestProperty(decode(244, 250, 6265), cookies);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Returns the body text for a final 200 response, and null for any other final code or a
    * failure.
    */
   private static String readResponse(URL url, HttpURLConnection connection, String body, String charset, boolean encode, boolean storeCookies)
   {
      URL currentUrl = url;
      HttpURLConnection currentConnection = connection;
      StringBuffer buffer = null;
      try
      {
         // Only the first request carries the body; each redirect hop is sent without one.
         writeRequestBody(connection, body, charset, encode);
         int responseCode = connection.getResponseCode();
         // Follow at most a handful of redirects manually, keeping cookies between hops.
         for (int redirects = 0; responseCode >= 300 && responseCode < 400 && redirects <= 8; redirects++)
         {
            // Cookies from every redirect response are stored even when storeCookies is false, and
            // each later hop attaches the matching stored cookies; the counter allows up to nine
            // hops.
            getCookieManager().put(currentUrl.toURI(), currentConnection.getHeaderFields());
            String location = currentConnection.getHeaderField(decode(250, 258, 542));
            if (location == null)
               break;
            currentUrl = new URL(normalizeUrl(UrlUtils.resolve(currentUrl.toURI(), location)));
            // The previous connection is released before the next hop's connection is opened.
            currentConnection.disconnect();
            currentConnection = createConnection(currentUrl);
            attachCookies(currentConnection, currentUrl.toURI());
            writeRequestBody(currentConnection, null, charset, false);
            responseCode = currentConnection.getResponseCode();
         }
         // Any other final code, including a 3xx left after nine hops or one without a redirect
         // target, yields null.
         if (responseCode == 200)
         {
            if (storeCookies)
               getCookieManager().put(currentUrl.toURI(), currentConnection.getHeaderFields());
            InputStream inputStream = currentConnection.getInputStream();
            // The body is decoded with charset and appended 512 chars at a time.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            buffer = new StringBuffer();
            char[] chars = new char[512];
            while (true)
            {
               int read = bufferedReader.read(chars);
               // An exception mid-read skips to the catch, which drops the text read so far.
               if (read <= 0)
                  break;
               buffer.append(chars, 0, read);
            }
            inputStream.close();
            inputStreamReader.close();
            bufferedReader.close();
         }
         else
            buffer = null;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         buffer = null;
      }
      if (buffer == null)
         return null;
      return buffer.toString();
   }

   /**
    * Does the same connection setup and raw-or-pairs body handling as prepareConnection, with an
    * extra encode mode for pair values. It connects at the end, so every request property must be
    * set before calling it.
    */
   private static void writeRequestBody(HttpURLConnection connection, String body, String charset, boolean encode)
      throws IOException
   {
      if (connection instanceof HttpsURLConnection)
         configureSsl((HttpsURLConnection) connection);
      connection.setUseCaches(false);
      connection.setInstanceFollowRedirects(false);
      if (body != null)
      {
         connection.setDoOutput(true);
         connection.setRequestMethod(decode(258, 262, 4535));
         int braceIndex = body.trim().indexOf('{');
         String contentTypeKey = decode(262, 274, 1232);
         if (braceIndex == 0)
         {
            // Body starting with '{' is sent as-is in the given charset.
            connection.setRequestProperty(decode(274, 282, 9631), charset);
            connection.setRequestProperty(contentTypeKey, decode(282, 308, 7753) + charset);
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), charset));
            writer.println(body);
            writer.flush();
            writer.close();
         }
         else
         {
            connection.setRequestProperty(contentTypeKey, decode(308, 341, 8251));
            OutputStream outputStream = connection.getOutputStream();
            String escaped = decode(341, 343, 9201);
            String placeholder = decode(343, 347, 9668);
            String replaced = body.replace(escaped, placeholder);
            String pairSeparator = decode(347, 348, 1555);
            String[] pairs = replaced.split(pairSeparator);
            // For pairs P0 and P1 the output is P0's key through the key separator, P0's value,
            // '&', then P1 the same way; a pair without the key separator is skipped.
            String keySeparator = decode(348, 349, 1058);
            // With encode, each value has the placeholder turned back into the pair separator and
            // is passed through AppUtils.urlEncode. Without encode, values are written in the given
            // charset with the placeholder replaced by a fixed string.
            if (encode)
            {
               StringBuffer buffer = new StringBuffer();
               for (int i = 0; i < pairs.length; i++)
               {
                  int index = pairs[i].indexOf(keySeparator);
                  if (index == -1)
                     continue;
                  index++;
                  if (i != 0)
                     buffer.append('&');
                  // Keys are copied unencoded, including the trailing key separator; only values
                  // pass through urlEncode.
                  buffer.append(pairs[i].substring(0, index));
                  buffer.append(AppUtils.urlEncode(pairs[i].substring(index).replace(placeholder, pairSeparator), charset));
               }
               // The encoded body is built in full and then written as default-charset bytes in a
               // single call.
               outputStream.write(buffer.toString().getBytes());
            }
            else
            {
               for (int i = 0; i < pairs.length; i++)
               {
                  int index = pairs[i].indexOf(keySeparator);
                  if (index == -1)
                     continue;
                  index++;
                  String replacement = decode(349, 352, 9593);
                  if (i == 0)
                  {
                     outputStream.write(pairs[i].substring(0, index).getBytes());
                     outputStream.write(pairs[i].substring(index).replace(placeholder, replacement).getBytes(charset));
                  }
                  else
                  {
                     outputStream.write(38);
                     outputStream.write(pairs[i].substring(0, index).getBytes());
                     outputStream.write(pairs[i].substring(index).replace(placeholder, replacement).getBytes(charset));
                  }
               }
            }
            outputStream.flush();
            outputStream.close();
         }
      }
      connection.connect();
   }

   /**
    * Opens the connection and sets two fixed request properties. The cast assumes an http or https
    * URL and throws ClassCastException otherwise, which every caller here catches.
    */
   private static HttpURLConnection createConnection(URL url)
      throws IOException
   {
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty(decode(352, 362, 4435), decode(362, 402, 6847));
      connection.setRequestProperty(decode(402, 417, 3373), decode(417, 425, 8394));
      return connection;
   }

   /**
    * Same as postFormWithFiles with no extra headers.
    */
   public static String postForm(Context context, String url, String fields, String files, String charset)
   {
      return postFormWithFiles(context, url, fields, files, charset, null);
   }

   /**
    * Sends fields and files as one multipart request and returns the response lines joined without
    * line breaks. It returns null when the request fails before reading starts, and the text read
    * so far when reading fails.
    */
   public static String postFormWithFiles(Context context, String url, String fields, String files, String charset, String headers)
   {
      // Fields are split on a one-char separator; an escaped two-char sequence is swapped for a
      // placeholder first, so a value can contain the separator.
      String fieldSeparator = decode(425, 426, 998);
      String placeholder = decode(426, 430, 239);
      // The part boundary is a fixed six-char string that is also appended to one request property
      // value, so the receiver can find the parts.
      String boundary = decode(430, 436, 5009);
      String nameSuffix = decode(514, 515, 5364);
      String namePrefix = decode(515, 553, 5557);
      String lineBreak = decode(553, 555, 4801);
      String boundaryMarker = decode(555, 557, 3018);
      HttpURLConnection connection;
      DataOutputStream outputStream;
      InputStream inputStream;
      BufferedReader reader;
      String response;
      try
      {
         connection = (HttpURLConnection) new URL(normalizeUrl(url)).openConnection();
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setRequestMethod(decode(436, 440, 7554));
         connection.setRequestProperty(decode(440, 450, 2954), decode(450, 460, 7373));
         connection.setRequestProperty(decode(460, 467, 1098), charset);
         connection.setRequestProperty(decode(467, 479, 3132), decode(479, 508, 5656) + boundary);
         if (headers != null)
         {
            for (String header : headers.split(decode(508, 512, 4659)))
            {
               int index = header.indexOf('=');
               if (index != -1)
                  connection.setRequestProperty(header.substring(0, index).trim(), header.substring(index + 1).trim());
            }
         }
         // Opening the output stream connects, so every request property has to be set above this
         // line.
         outputStream = new DataOutputStream(connection.getOutputStream());
         String[] fieldList = fields.replace(decode(512, 514, 6496), placeholder).split(fieldSeparator);
         for (String field : fieldList)
         {
            // Each field splits at its first key separator; fields without one write nothing, not
            // even a boundary.
            int index = field.indexOf(decode(557, 558, 6152));
            if (index == -1)
               continue;
            // A field part is marker plus boundary, a header line naming the field, a blank line,
            // the value in charset and a line break. writeBytes keeps only the low byte of each
            // char, so names go out one byte per char.
            outputStream.writeBytes(boundaryMarker + boundary + lineBreak);
            outputStream.writeBytes(namePrefix + field.substring(0, index) + nameSuffix + lineBreak);
            outputStream.writeBytes(lineBreak);
            outputStream.write(field.substring(index + 1).replace(placeholder, fieldSeparator).getBytes(charset));
            outputStream.writeBytes(lineBreak);
         }
         // Each file that exists writes its own opening boundary, so missing paths leave no empty
         // parts.
         String[] filePaths = StringUtils.split(files, '|');
         // The file field name depends on whether more than one path was given.
         String fileFieldName = filePaths.length > 1 ? decode(558, 564, 5712) : decode(564, 568, 6160);
         for (String filePath : filePaths)
         {
            // Each path is resolved through StorageUtils.getPath, and a path whose file does not
            // exist adds no part.
            File file = new File(StorageUtils.getPath(context, filePath));
            if (!file.exists())
               continue;
            outputStream.writeBytes(boundaryMarker + boundary + lineBreak);
            // The part header names the file and gives the type from AppUtils.getMimeType, and is
            // written in charset so file names outside ASCII keep their encoding.
            outputStream.write((namePrefix + fileFieldName + decode(568, 581, 5774) + file.getName() + nameSuffix + lineBreak
                  + decode(581, 595, 5177) + AppUtils.getMimeType(file) + lineBreak).getBytes(charset));
            outputStream.writeBytes(lineBreak);
            // File bytes are copied unchanged in 8192-byte chunks.
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            while (true)
            {
               int read = fileInputStream.read(buffer);
               if (read == -1)
                  break;
               outputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            outputStream.writeBytes(lineBreak);
         }
         // The closing boundary repeats the marker after the boundary, which ends the multipart
         // body.
         outputStream.writeBytes(boundaryMarker + boundary + boundaryMarker + lineBreak);
         outputStream.flush();
         // getInputStream waits for the reply; an error status throws here and the method returns
         // null.
         inputStream = connection.getInputStream();
         InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
         reader = new BufferedReader(inputStreamReader);
         response = "";
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
      try
      {
         // readLine drops line breaks, so a two-line reply "ok" and "done" comes back as "okdone".
         while (true)
         {
            String line = reader.readLine();
            if (line == null)
               break;
            response = response + line;
         }
         outputStream.close();
         inputStream.close();
         return response;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return response;
      }
   }

   /**
    * Creates the shared manager on first use with a policy that accepts every cookie; every cookie
    * read and write in this class goes through here.
    */
   private static CookieManager getCookieManager()
   {
      if (cookieManager == null)
      {
         cookieManager = new CookieManager();
         cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
      }
      return cookieManager;
   }

   /**
    * Applies two literal replacements in order, the second running on the output of the first;
    * every request method here passes its URL through this before building a URL.
    */
   private static String normalizeUrl(String url)
   {
      return url.replace(decode(595, 596, 5062), decode(596, 599, 4287)).replace(decode(599, 601, 6593), decode(601, 604, 276));
   }

   // Uses the launch intent of the first installed package from the list, else a plain intent.
   public static Intent buildLaunchIntent(Context context, String target)
   {
      // The action and the data URI are set on every intent this method returns.
      String action = decode(604, 630, 5234);
      // Without a context no package lookup is possible, so a plain intent with just the action
      // and data is returned.
      if (context == null)
      {
         Intent intent = new Intent();
         intent.setAction(action);
         intent.setData(UriUtils.toUri(context, target));
         return intent;
      }
      // The package list is one table string split on a one-char separator; earlier names take
      // priority.
      String[] packages = decode(630, 915, 6419).split(decode(915, 916, 506));
      PackageManager packageManager = context.getPackageManager();
      Intent intent = null;
      for (String packageName : packages)
      {
         // getLaunchIntentForPackage returns null for a package that is not installed or has no
         // launcher entry, so the loop stops at the first usable one.
         intent = packageManager.getLaunchIntentForPackage(packageName);
         if (intent != null)
            break;
      }
      if (intent != null)
      {
         // The found launch intent keeps its target component but has its action replaced and one
         // category added.
         intent.setAction(action);
         intent.addCategory(decode(916, 947, 4405));
      }
      else
      {
         intent = new Intent();
         intent.setAction(action);
      }
      intent.setData(UriUtils.toUri(context, target));
      return intent;
   }

   /**
    * Gives the connection a socket factory from a fresh context with no key managers; null trust
    * managers make the context use the platform's installed ones. If setup fails, the connection
    * keeps its default factory.
    */
   private static void configureSsl(HttpsURLConnection connection)
   {
      try
      {
         SSLContext sslContext = SSLContext.getInstance(decode(947, 950, 9337));
         sslContext.init(new KeyManager[0], null, new SecureRandom());
         connection.setSSLSocketFactory(sslContext.getSocketFactory());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Holds the values read by decode; each call reads its own index range with its own key.
    */
   private static short[] encoded = { 6222, 8638, 8680, 8682, 8682, 6976, 393, 479, 477, 477, 7587, 7555, 7587, 7555, 7401, 7365, 7365, 7361, 7363, 7375, 7459, 7424, 7436, 7438, 7451, 7430, 7424, 7425, 729, 710, 730, 733, 8792, 8820, 8821, 8815, 8830, 8821, 8815, 8758, 8783, 8802, 8811, 8830, 2212, 2191, 2182, 2197, 2196, 2178, 2197, 2195, 1452, 1469, 1469, 1441, 1444, 1454, 1452, 1465, 1444, 1442, 1443, 1506, 1447, 1470, 1442, 1443, 1526, 1517, 1454, 1445, 1452, 1471, 1470, 1448, 1465, 1520, 2053, 2068, 2068, 2056, 2061, 2055, 2053, 2064, 2061, 2059, 2058, 2123, 2076, 2121, 2067, 2067, 2067, 2121, 2050, 2059, 2070, 2057, 2121, 2065, 2070, 2056, 2049, 2058, 2055, 2059, 2048, 2049, 2048, 4335, 4245, 3666, 3675, 3644, 3640, 3379, 1982, 347, 332, 328, 7820, 7808, 7808, 7812, 7814, 7818, 6849, 8649, 4404, 4405, 4412, 4464, 4403, 4415, 4415, 4411, 4409, 4405, 8849, 8522, 8523, 8537, 8466, 8455, 1177, 1205, 1205, 1201, 1203, 1215, 5796, 5768, 5768, 5772, 5774, 5762, 1241, 1279, 1257, 1278, 1185, 1229, 1259, 1257, 1250, 1272, 3884, 3869, 3852, 3854, 3845, 3848, 3904, 3877, 3865, 3865, 3869, 3886, 3841, 3844, 3848, 3843, 3865, 3906, 3896, 3875, 3884, 3899, 3884, 3876, 3873, 3884, 3887, 3873, 3880, 3917, 3909, 3847, 3852, 3867, 3852, 3917, 3932, 3907, 3929, 3908, 8971, 9001, 9001, 9007, 9018, 9022, 9063, 8975, 8996, 9001, 8997, 9006, 8995, 8996, 9005, 7116, 7105, 7104, 7115, 7121, 7116, 7121, 7132, 9579, 9547, 9579, 9547, 8145, 8189, 8189, 8185, 8187, 8183, 5213, 7130, 2726, 6202, 6166, 6166, 6162, 6160, 6172, 594, 625, 637, 639, 618, 631, 625, 624, 4583, 4600, 4580, 4579, 1171, 1215, 1214, 1188, 1205, 1214, 1188, 1277, 1156, 1193, 1184, 1205, 9692, 9719, 9726, 9709, 9708, 9722, 9709, 9707, 7720, 7737, 7737, 7717, 7712, 7722, 7720, 7741, 7712, 7718, 7719, 7782, 7715, 7738, 7718, 7719, 7794, 7785, 7722, 7713, 7720, 7739, 7738, 7724, 7741, 7796, 8282, 8267, 8267, 8279, 8274, 8280, 8282, 8271, 8274, 8276, 8277, 8212, 8259, 8214, 8268, 8268, 8268, 8214, 8285, 8276, 8265, 8278, 8214, 8270, 8265, 8279, 8286, 8277, 8280, 8276, 8287, 8286, 8287, 9133, 9175, 9624, 9617, 9718, 9714, 1589, 1055, 9564, 9547, 9551, 4358, 4384, 4406, 4385, 4478, 4370, 4404, 4406, 4413, 4391, 6910, 6863, 6878, 6876, 6871, 6874, 6802, 6903, 6859, 6859, 6863, 6908, 6867, 6870, 6874, 6865, 6859, 6800, 6890, 6897, 6910, 6889, 6910, 6902, 6899, 6910, 6909, 6899, 6906, 6815, 6807, 6869, 6878, 6857, 6878, 6815, 6798, 6801, 6795, 6806, 3436, 3406, 3406, 3400, 3421, 3417, 3328, 3432, 3395, 3406, 3394, 3401, 3396, 3395, 3402, 8355, 8366, 8367, 8356, 8382, 8355, 8382, 8371, 960, 179, 186, 221, 217, 5051, 5051, 5051, 5051, 5051, 5051, 7634, 7629, 7633, 7638, 3017, 3045, 3044, 3044, 3055, 3049, 3070, 3043, 3045, 3044, 7302, 7336, 7336, 7357, 7392, 7308, 7329, 7332, 7355, 7336, 1033, 1058, 1067, 1080, 1081, 1071, 1086, 3199, 3155, 3154, 3144, 3161, 3154, 3144, 3089, 3176, 3141, 3148, 3161, 5749, 5741, 5748, 5740, 5745, 5736, 5753, 5738, 5740, 5687, 5758, 5751, 5738, 5749, 5685, 5756, 5753, 5740, 5753, 5667, 5754, 5751, 5741, 5750, 5756, 5753, 5738, 5729, 5669, 4719, 4687, 4719, 4687, 6460, 6470, 5334, 5622, 5594, 5595, 5569, 5584, 5595, 5569, 5528, 5617, 5596, 5574, 5573, 5594, 5574, 5596, 5569, 5596, 5594, 5595, 5519, 5525, 5587, 5594, 5575, 5592, 5528, 5585, 5588, 5569, 5588, 5518, 5525, 5595, 5588, 5592, 5584, 5512, 5527, 4812, 4811, 3047, 3047, 6197, 5686, 5689, 5692, 5685, 5643, 5645, 6262, 6265, 6268, 6261, 5804, 5813, 5806, 5864, 5863, 5858, 5867, 5856, 5871, 5859, 5867, 5811, 5804, 5242, 5206, 5207, 5197, 5212, 5207, 5197, 5140, 5229, 5184, 5193, 5212, 5123, 5145, 5094, 4250, 4237, 4239, 6557, 6631, 305, 294, 290, 5139, 5148, 5142, 5120, 5149, 5147, 5142, 5212, 5147, 5148, 5126, 5143, 5148, 5126, 5212, 5139, 5137, 5126, 5147, 5149, 5148, 5212, 5156, 5179, 5175, 5157, 6512, 6524, 6526, 6461, 6503, 6518, 6525, 6512, 6518, 6525, 6503, 6461, 6526, 6503, 6503, 6463, 6512, 6524, 6526, 6461, 6503, 6518, 6525, 6512, 6518, 6525, 6503, 6461, 6526, 6503, 6503, 6461, 6507, 6443, 6437, 6463, 6512, 6524, 6526, 6461, 6470, 6480, 6494, 6524, 6513, 6522, 6527, 6518, 6463, 6496, 6524, 6516, 6524, 6502, 6461, 6526, 6524, 6513, 6522, 6527, 6518, 6461, 6518, 6507, 6499, 6527, 6524, 6497, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6524, 6502, 6499, 6518, 6525, 6516, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6513, 6514, 6522, 6519, 6502, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6461, 6514, 6499, 6499, 6496, 6463, 6512, 6524, 6526, 6461, 6514, 6525, 6519, 6497, 6524, 6522, 6519, 6461, 6512, 6523, 6497, 6524, 6526, 6518, 6463, 6512, 6524, 6526, 6461, 6470, 6480, 6494, 6524, 6513, 6522, 6527, 6518, 6461, 6512, 6526, 6512, 6512, 6463, 6524, 6497, 6516, 6461, 6526, 6524, 6505, 6522, 6527, 6527, 6514, 6461, 6517, 6522, 6497, 6518, 6517, 6524, 6507, 6463, 6512, 6524, 6526, 6461, 6522, 6521, 6522, 6525, 6496, 6523, 6514, 6525, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6476, 6517, 6514, 6496, 6503, 6463, 6512, 6524, 6526, 6461, 6502, 6512, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6497, 6524, 6513, 6524, 6524, 6461, 6518, 6507, 6499, 6527, 6524, 6497, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6526, 6507, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6520, 6520, 6461, 6521, 6519, 6461, 6513, 6497, 6524, 6500, 6496, 6518, 6497, 6463, 6512, 6524, 6526, 6461, 6524, 6499, 6518, 6497, 6514, 6461, 6526, 6522, 6525, 6522, 6461, 6514, 6525, 6519, 6497, 6524, 6522, 6519, 470, 4436, 4443, 4433, 4423, 4442, 4444, 4433, 4379, 4444, 4443, 4417, 4432, 4443, 4417, 4379, 4438, 4436, 4417, 4432, 4434, 4442, 4423, 4428, 4379, 4465, 4464, 4467, 4468, 4448, 4473, 4449, 9261, 9269, 9258 };
}
