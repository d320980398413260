/*
 * Supplies a fixed default DnsConfig whose plain and TLS ports are both 443.
 */
package app.doh.cronet

object DnsDefaults {

    val defaultConfig: DnsConfig = DnsConfig(
            "dns.google",
            443,
            443,
            listOf(
                    "8.8.4.4",
                    "8.8.8.8"
            )
    )
}
