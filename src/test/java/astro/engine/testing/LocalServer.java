package astro.engine.testing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small HTTP(S) server on 127.0.0.1 standing in for the hosts that the code names; the hosts file
 * given to the JVM (src/test/resources/hosts) resolves those names here, so the code's URLs stay
 * unchanged. Each request is recorded; the answer comes from the test's function.
 */
public class LocalServer implements AutoCloseable
{
	public static class Request
	{
		public String method, path, query, body;
	}

	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final HttpServer mServer;

	/** Answers every request with the function's body and status 200. */
	public LocalServer(int port, boolean https, final Function<Request, String> answer) throws Exception
	{
		mServer = https ? HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0)
				: HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		if (https)
		{
			((HttpsServer) mServer).setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			// HttpsURLConnection's JVM-wide factory may have been made before the certificate was trusted
			SSLContext client = SSLContext.getInstance("TLS");
			client.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
		}
		mServer.createContext("/", (HttpExchange exchange) -> {
			Request request = new Request();
			request.method = exchange.getRequestMethod();
			request.path = exchange.getRequestURI().getPath();
			request.query = exchange.getRequestURI().getRawQuery();
			try (InputStream in = exchange.getRequestBody())
			{
				request.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			requests.add(request);
			byte[] out = answer.apply(request).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody())
			{
				os.write(out);
			}
		});
		mServer.start();
	}

	/**
	 * A self-signed certificate for the named hosts, made once by keytool and trusted by this JVM.
	 */
	private static synchronized SSLContext sslContext() throws Exception
	{
		File store = new File(System.getProperty("java.io.tmpdir"), "astro-test-tls.p12");
		if (!store.exists())
		{
			String keytool = System.getProperty("java.home") + "/bin/keytool";
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA",
					"-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit",
					"-dname", "CN=localhost", "-validity", "2",
					"-ext", "SAN=dns:www.googleapis.com,dns:translate.yandex.net,dns:api.justyo.co,dns:www.google.com,dns:localhost")
					.inheritIO().start();
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
		}
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store))
		{
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	@Override
	public void close()
	{
		mServer.stop(0);
	}
}
