// Stand-in for Firebase's inject.Provider (renamed package).
package inject

interface Provider<T> {
    fun get(): T
}
