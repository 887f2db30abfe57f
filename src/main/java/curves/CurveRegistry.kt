package curves

import java.util.Hashtable
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.x9.ECNamedCurveTable

/**
 * The named elliptic curves known to the crypto provider: each name's OID ([oidsByName]) and each
 * OID's curve domain ([specsByOid]). Both tables are built on first use.
 */
object CurveRegistry {
    @JvmStatic
    val oidsByName: Hashtable<Any, Any> by lazy {
        val table = Hashtable<Any, Any>()
        for (name in ECNamedCurveTable.getNames()) {
            val oid = ECNamedCurveTable.getOID(name as String) ?: continue
            table[name] = oid
        }
        table
    }

    @JvmStatic
    val specsByOid: Hashtable<Any, Any> by lazy {
        val table = Hashtable<Any, Any>()
        for (oid in oidsByName.values) {
            val params = ECNamedCurveTable.getByOID(oid as ASN1ObjectIdentifier) ?: continue
            table[oid] = params
        }
        table
    }
}
