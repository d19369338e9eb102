// Stand-in for the Facebook SDK's ViewIndexer (renamed package). Indexes nothing.
package indexing

class IndexingManager {
    @JvmField
    var timer: java.util.Timer? = null

    @JvmField
    var lastTreeHash: String? = null

    fun indexTree(request: Any?, treeHash: String?) {}

    companion object {
        const val TAG = "IndexingManager"
    }
}
