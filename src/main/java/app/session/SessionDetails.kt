package app.session

// Data class for session details
data class SessionDetails(
    val sessionId: String
)
