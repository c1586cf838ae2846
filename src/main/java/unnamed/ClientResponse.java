/*
 * Pairs a response's status with the request that produced it.
 */
package unnamed;

import io.ktor.http.HttpStatusCode;

/**
 * A received response: its status and the request it answers.
 */
public interface ClientResponse {
    HttpStatusCode statusCode();

    ClientRequest request();
}
