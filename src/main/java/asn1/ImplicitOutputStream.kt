package asn1

import app.util.TaggedDelegate
import java.io.ByteArrayOutputStream

/**
 * ASN.1 output stream for an implicitly tagged value: [first] tells the value that it is written
 * first, under the outer tag.
 */
class ImplicitOutputStream(out: ByteArrayOutputStream, kind: Int) : TaggedDelegate(out, kind) {
    var first: Boolean = false
}
