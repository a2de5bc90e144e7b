package astro.engine.web;

/**
 * HTTP status codes. CONNECTION_TIMED_OUT is the unofficial 522 used when a connection cannot be
 * made in time. Codes not listed map to UNKNOWN.
 */
public enum HttpStatusCode {
	UNKNOWN(0),
	OK(200),
	CREATED(201),
	ACCEPTED(202),
	NO_CONTENT(204),
	MOVED_PERMANENTLY(301),
	FOUND(302),
	NOT_MODIFIED(304),
	BAD_REQUEST(400),
	UNAUTHORIZED(401),
	FORBIDDEN(403),
	NOT_FOUND(404),
	METHOD_NOT_ALLOWED(405),
	REQUEST_TIMEOUT(408),
	INTERNAL_SERVER_ERROR(500),
	NOT_IMPLEMENTED(501),
	BAD_GATEWAY(502),
	SERVICE_UNAVAILABLE(503),
	GATEWAY_TIMEOUT(504),
	CONNECTION_TIMED_OUT(522);

	private final int code;
	private HttpStatusCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Never null: an unlisted code gives UNKNOWN.
	 */
	public static HttpStatusCode map(int code) {
		for (HttpStatusCode status : values()) {
			if (status.code == code)
				return status;
		}
		return UNKNOWN;
	}
}
