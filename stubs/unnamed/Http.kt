/*
 * Stand-in for OkHttp's internal connection pool type the first commit's files name; it holds a
 * real OkHttp pool.
 */
package unnamed

class ConnectionPoolImpl(val taskRunner: Any?) {
    val pool = okhttp3.ConnectionPool()
}
