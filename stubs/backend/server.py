#!/usr/bin/env python3
"""Stand-in for the app's backend (the real servers can't be had): a small HTTP server on
127.0.0.1 that answers the endpoints the app calls from the data file it reads at start.

Signed requests carry cipherTxt and sign (in the query, a form body or a JSON body); a request
whose sign is not MD5(cipherTxt + salt) gets the failure code SIGN_ERROR. Cloud config checks are
answered from the files in cloudconfig/ and its index.json.

    python3 stubs/backend/server.py PORT [DATA_FILE]
"""
import email
import hashlib
import hmac
import json
import os
import sys
import tempfile
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

SIGN_ERROR = 1001
DATA = {}
CLOUDCONFIG = os.path.join(os.path.dirname(__file__), "cloudconfig")


def result(data=None, code=0, message="success"):
    return {"code": code, "message": message, "data": data}


def signed(handler):
    """Wraps a handler so that it answers only requests whose sign matches."""
    def check(params, body):
        cipher, sign = params.get("cipherTxt", ""), params.get("sign", "")
        expected = hashlib.md5((cipher + DATA["salt"]).encode()).hexdigest()
        if not cipher or sign != expected:
            return result(code=SIGN_ERROR, message="sign error")
        return handler(params, body)
    return check


def cloudconfig_check(params, body):
    """Answers a config check from cloudconfig/index.json: each asked code with its type, version,
    download URL and HMAC-SHA256 sign of its file; a code not in the index gets version -2."""
    with open(os.path.join(CLOUDCONFIG, "index.json"), encoding="utf-8") as f:
        index = json.load(f)
    items = []
    for asked in json.loads(body or b"{}").get("item_list", []):
        code = asked.get("config_code")
        config = index["configs"].get(code)
        if config is None:
            items.append({"config_code": code, "version": -2})
            continue
        with open(os.path.join(CLOUDCONFIG, config["file"]), "rb") as f:
            sign = hmac.new(index["signature_key"].encode(), f.read(), hashlib.sha256).hexdigest()
        items.append({"config_code": code, "type": config["type"], "version": config["version"], "sign": sign,
                      "url": DATA["base_url"] + "cloudconfig/file?name=" + config["file"]})
    return {"error_code": 200, "product_max_version": index["product_max_version"], "item_list": items}


def cloudconfig_file(params, body):
    with open(os.path.join(CLOUDCONFIG, os.path.basename(params.get("name", ""))), "rb") as f:
        return f.read()


BATCHES = []


def add_batch_log(params, body):
    """Keeps the batch of events (a JSON string in the body's events field) and logs it."""
    BATCHES.append(json.loads(params.get("events") or "[]"))
    print("batch log: %s" % json.dumps(BATCHES[-1], ensure_ascii=False), flush=True)
    return result()


def suggestion(params, body):
    """Keeps the feedback text and contact: one JSON line each in suggestions.jsonl under the
    system temp dir."""
    kept = {"content": params.get("content", ""), "phone": params.get("phone", "")}
    with open(os.path.join(tempfile.gettempdir(), "suggestions.jsonl"), "a", encoding="utf-8") as f:
        f.write(json.dumps(kept, ensure_ascii=False) + "\n")
    print("suggestion:", kept, flush=True)
    return result()


ROUTES = {
    "/app/preAdConfig.do": lambda params, body: result(DATA["preAdConfig"]),
    "/app/adConfig.do": signed(lambda params, body: result(DATA["adConfig"])),
    "/app/recommend.do": signed(lambda params, body: result(DATA["recommend"])),
    "/cloudconfig/check": cloudconfig_check,
    "/cloudconfig/file": cloudconfig_file,
    "/data-api/event/addBatchLog.do": signed(add_batch_log),
    "/data-api/config/dataReportRule/load.do": signed(lambda params, body: result(DATA["reportRule"])),
    "/data-api/exp/plan/load.do": signed(lambda params, body: result(DATA["expPlans"].get(params.get("expVar")))),
    "/app/suggestion.do": signed(suggestion),
}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urllib.parse.urlsplit(self.path)
        params = dict(urllib.parse.parse_qsl(url.query, keep_blank_values=True))
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        kind = self.headers.get("Content-Type") or ""
        if kind.startswith("application/x-www-form-urlencoded"):
            params.update(urllib.parse.parse_qsl(body.decode(), keep_blank_values=True))
        elif kind.startswith("application/json") and body:
            parsed = json.loads(body)
            if isinstance(parsed, dict):
                params.update({k: str(v) for k, v in parsed.items() if not isinstance(v, (dict, list))})
        elif kind.startswith("multipart/form-data"):
            parts = email.message_from_bytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + body)
            params.update({p.get_param("name", header="content-disposition"): p.get_payload(decode=True).decode()
                           for p in parts.get_payload() if not p.get_filename()})
        route = ROUTES.get(url.path)
        if route is None:
            self.send_error(404)
            return
        answer = route(params, body)
        raw = answer if isinstance(answer, bytes) else json.dumps(answer, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/octet-stream" if isinstance(answer, bytes)
                         else "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    do_GET = do_POST = answer


def main():
    port = int(sys.argv[1])
    data_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "data.json")
    with open(data_file, encoding="utf-8") as f:
        DATA.update(json.load(f))
    DATA["base_url"] = "http://127.0.0.1:%d/" % port
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stub backend on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
