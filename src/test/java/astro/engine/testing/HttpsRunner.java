package astro.engine.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * For tests that send HTTPS through httpclient: android-all holds Android's own
 * org.apache.http.conn.ssl classes, which break httpclient's HTTPS, so org.apache.http comes from
 * httpclient (ahead of android-all on the class path). The class entry gives this runner a sandbox
 * of its own (packages are not in the sandbox key). Use with @ConscryptMode(OFF), so that the JDK's
 * TLS, which trusts LocalServer's certificate, is used.
 */
public class HttpsRunner extends RobolectricTestRunner
{
	public HttpsRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
	}
}
