// Stand-in for kotlin-reflect's KotlinRetention enum (R8-renamed ef.m_2); only its constant names
// are read.
package ef

enum class m_2
