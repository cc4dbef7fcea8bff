-- Stand-in for the app's chat server (not the real one): Debian's prosody on 127.0.0.1:5222 only,
-- serving the domain "localhost" (the app's string resource `server`). Plain SASL without TLS,
-- as the app's Smack 3.2.1 client connects unencrypted. Accounts are created by the stub server
-- (stubs/server/stubserver/UserApi) with `prosodyctl --config <this file> register`.
-- Started by start.sh beside this file.

run_as_root = true -- CI runs as root; prosody refuses root without this
data_path = "/tmp/xingcheng-prosody"
pidfile = "/tmp/xingcheng-prosody/prosody.pid"
log = { info = "/tmp/xingcheng-prosody/prosody.log" }
certificates = "/tmp/xingcheng-prosody" -- no certificates: no TLS offered

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }

modules_enabled = {
	"roster";
	"saslauth";
	"legacyauth";
	"disco";
	"ping";
	"posix";
}
modules_disabled = { "s2s"; "offline" }

authentication = "internal_hashed"
allow_registration = false
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

VirtualHost "localhost"
