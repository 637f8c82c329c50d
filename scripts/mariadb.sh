#!/usr/bin/env bash
# Starts the project's private MariaDB server on 127.0.0.1:3307 (data in .mariadb/), installing
# Debian's mariadb-server when it is missing; reuses a server that is already running, then
# creates the database and its user. Settings: DB_PORT, DB_NAME, DB_USER, DB_PASSWORD.
set -eu
cd "$(dirname "$0")/.."
PORT=${DB_PORT:-3307}
NAME=${DB_NAME:-zendelio}
USER_NAME=${DB_USER:-zendelio}
PASSWORD=${DB_PASSWORD:-zendelio}
DATA=$PWD/.mariadb
SOCK=$DATA/sock

if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin --socket="$SOCK" -uroot ping >/dev/null 2>&1; then
    if [ ! -d "$DATA/mysql" ]; then
        mkdir -p "$DATA"
        mariadb-install-db --datadir="$DATA" --user=root --auth-root-authentication-method=normal >/dev/null
    fi
    mariadbd --user=root --datadir="$DATA" --socket="$SOCK" --port="$PORT" --bind-address=127.0.0.1 \
        --pid-file="$DATA/mariadbd.pid" >"$DATA/server.log" 2>&1 &
    for _ in $(seq 60); do
        mariadb-admin --socket="$SOCK" -uroot ping >/dev/null 2>&1 && break
        sleep 1
    done
fi
mariadb --socket="$SOCK" -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$USER_NAME'@'127.0.0.1' IDENTIFIED BY '$PASSWORD';
GRANT ALL PRIVILEGES ON *.* TO '$USER_NAME'@'127.0.0.1';
SQL
echo "MariaDB ready on 127.0.0.1:$PORT, database $NAME"
