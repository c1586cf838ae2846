#!/usr/bin/env python3
"""Stand-in for an OpenAI-style chat completions server (the hosted API or a LAN server).

POST /v1/chat/completions or /api/v1/chat/completions answers with a reply built from the
request's last user message: streamed as server-sent events when "stream" is true, whole
otherwise. When the request asks for reasoning ("reasoning" enabled, a "reasoning_effort" other
than "none", or chat_template_kwargs.enable_thinking / think true) the reply carries reasoning
too. A reply longer than "max_tokens" words is cut there with finish reason "length". A missing
or empty bearer key, or one other than --key when that is given, gets a 401 error body; a body
without messages gets a 400 error body.

It also answers the model lists from the ids it keeps (--models): GET /api/v1/models (hosted,
with input/output modalities, pricing and supported parameters from the ids: "reasoning" for
an id with "think" or "reason" in it), GET /v1/models (LAN, with each model's
loaded status) and GET /api/tags (Ollama), and POST /models/load and /models/unload with
{"model": id}, which change and report the loaded state (404 for an unknown model).

POST /v1/audio/transcriptions (multipart "file" and "model", as OpenAI-style servers take it) and
/api/v1/audio/transcriptions (JSON "model" and "input_audio" {"data": base64, "format"}) answer
{"text": ...} computed from the upload: its size and the start of its SHA-1 digest. An empty upload
gets a 400 error body; the key is checked as for chats.
For image models (an id with "image" in it) GET /api/v1/images/models/ID/endpoints lists two
endpoints whose supported parameters come from the id, and a chat reply of such a model (or of a
request whose modalities name "image") carries a small PNG whose colour comes from the prompt.

Brave Search: GET /res/v1/news/search and /res/v1/local/place_search answer with results built
from "q" and "count" (401 without an X-Subscription-Token). GET /api/v1/credits gives the
credits it keeps (--credits, less 0.001 of usage per chat reply). When the request offers tools
and the last user message names one, the reply asks for that tool (finish reason "tool_calls",
its string parameters filled with the message); a last message with a tool's result gets a reply
quoting that result.

    python3 stubs/chat_server.py [--port 8765] [--key KEY] [--models a,b,c]

It prints "listening on PORT" once it accepts requests (--port 0 picks a free port).
"""
import argparse
import base64
import email
import hashlib
import json
import struct
import time
import zlib
from urllib.parse import parse_qs, urlparse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PATHS = ("/v1/chat/completions", "/api/v1/chat/completions")
# The models the lists give (id -> created, in seconds) and which of them are loaded.
MODELS = {}
LOADED = set()
# The account's credits and what the chat replies have used of them.
CREDITS = {"total": 10.0, "usage": 0.0}


def text_of(content):
    if isinstance(content, str):
        return content
    if isinstance(content, list):
        return " ".join(p.get("text", "") for p in content if isinstance(p, dict))
    return ""


def wants_reasoning(req):
    reasoning = req.get("reasoning")
    if isinstance(reasoning, dict) and reasoning.get("enabled") and not reasoning.get("exclude"):
        return True
    if req.get("reasoning_effort") not in (None, "none"):
        return True
    kwargs = req.get("chat_template_kwargs") or {}
    return bool(kwargs.get("enable_thinking") or req.get("think"))


def png_of(prompt):
    """An 8x8 PNG of one colour, taken from the prompt's hash, as a data URL."""
    colour = hashlib.sha256(prompt.encode()).digest()[:3]
    raw = b"".join(b"\x00" + colour * 8 for _ in range(8))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0)) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")
    return "data:image/png;base64," + base64.b64encode(png).decode()


def image_endpoints(model_id):
    """Two endpoints of an image model, overlapping in part; a "-hd" id offers the larger sizes."""
    sizes = ["1024x1024", "2048x2048"] if model_id.endswith("-hd") else ["512x512", "1024x1024"]
    return [{"provider_name": "first", "supported_parameters": {
                "aspect_ratio": {"values": ["1:1", "16:9"]}, "resolution": {"values": sizes[:1]},
                "output_format": {"values": ["png"]}, "input_references": {"max": 2}}},
            {"provider_name": "second", "supported_parameters": {
                "aspect_ratio": {"values": ["1:1", "9:16"]}, "resolution": {"values": sizes},
                "quality": {"values": ["standard", "high"]}, "output_format": {"values": ["png", "webp"]},
                "input_references": {"max": 4}}}]


class Handler(BaseHTTPRequestHandler):
    key = None

    def send_json(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path in ("/models/load", "/models/unload"):
            return self.load_model(self.path == "/models/load")
        if self.path in ("/v1/audio/transcriptions", "/api/v1/audio/transcriptions"):
            return self.transcribe()
        if self.path not in PATHS:
            return self.send_json(404, {"error": {"message": "No route " + self.path, "code": 404}})
        length = int(self.headers.get("Content-Length", "0"))
        try:
            req = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return self.send_json(400, {"error": {"message": "Body is not JSON", "code": 400}})
        auth = self.headers.get("Authorization", "")
        key = auth[len("Bearer "):] if auth.startswith("Bearer ") else ""
        if not key.strip() or (self.key is not None and key != self.key):
            return self.send_json(401, {"error": {"message": "No auth credentials found" if not key.strip() else "Invalid API key", "code": 401}})
        messages = req.get("messages")
        if not isinstance(messages, list) or not messages:
            return self.send_json(400, {"error": {"message": "messages must be a non-empty list", "code": 400}})
        question = ""
        for m in messages:
            if isinstance(m, dict) and m.get("role") == "user":
                question = text_of(m.get("content"))
        CREDITS["usage"] += 0.001
        last = messages[-1] if isinstance(messages[-1], dict) else {}
        call = self.tool_call(req.get("tools") or [], question) if last.get("role") == "user" else None
        if call:
            return self.send_tool_call(req, call)
        words = (("Tool result: " + text_of(last.get("content"))) if last.get("role") == "tool" else ("You said: " + question)).split(" ")
        finish = "stop"
        limit = req.get("max_tokens")
        if isinstance(limit, int) and 0 < limit < len(words):
            words, finish = words[:limit], "length"
        reasoning = ("Thinking about: " + question) if wants_reasoning(req) else None
        model = req.get("model", "")
        made = int(time.time())
        images = [{"type": "image_url", "image_url": {"url": png_of(question)}}] if "image" in model or "image" in (req.get("modalities") or []) else None
        if not req.get("stream"):
            message = {"role": "assistant", "content": " ".join(words)}
            if reasoning:
                message["reasoning"] = reasoning
            if images:
                message["images"] = images
            return self.send_json(200, {"id": "gen-%d" % made, "object": "chat.completion", "created": made, "model": model,
                                        "choices": [{"index": 0, "message": message, "finish_reason": finish}],
                                        "usage": {"prompt_tokens": sum(len(text_of(m.get("content")).split()) for m in messages if isinstance(m, dict)),
                                                  "completion_tokens": len(words), "total_tokens": 0}})
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.send_header("Cache-Control", "no-cache")
        self.end_headers()

        def event(delta, finish_reason=None):
            chunk = {"id": "gen-%d" % made, "object": "chat.completion.chunk", "created": made, "model": model,
                     "choices": [{"index": 0, "delta": delta, "finish_reason": finish_reason}]}
            self.wfile.write(("data: " + json.dumps(chunk) + "\n\n").encode())
            self.wfile.flush()

        if reasoning:
            event({"role": "assistant", "reasoning": reasoning})
        for i, word in enumerate(words):
            event({"role": "assistant", "content": word if i == 0 else " " + word})
        if images:
            event({"role": "assistant", "images": images})
        event({}, finish)
        self.wfile.write(b"data: [DONE]\n\n")
        self.wfile.flush()

    def tool_call(self, tools, question):
        """The first offered tool that the message names, with its string parameters set to the message."""
        for tool in tools:
            function = tool.get("function") or {}
            name = function.get("name", "")
            if name and name in question:
                props = (function.get("parameters") or {}).get("properties") or {}
                args = {k: question for k, v in props.items() if v.get("type") == "string" and k in ((function.get("parameters") or {}).get("required") or [])}
                return {"id": "call_%d" % (abs(hash(question)) % 100000), "type": "function", "function": {"name": name, "arguments": json.dumps(args)}}
        return None

    def send_tool_call(self, req, call):
        made = int(time.time())
        if not req.get("stream"):
            return self.send_json(200, {"id": "gen-%d" % made, "object": "chat.completion", "created": made, "model": req.get("model", ""),
                                        "choices": [{"index": 0, "message": {"role": "assistant", "content": "", "tool_calls": [call]}, "finish_reason": "tool_calls"}]})
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.end_headers()
        for delta, finish in (({"role": "assistant", "tool_calls": [dict(call, index=0)]}, None), ({}, "tool_calls")):
            chunk = {"id": "gen-%d" % made, "object": "chat.completion.chunk", "created": made, "model": req.get("model", ""),
                     "choices": [{"index": 0, "delta": delta, "finish_reason": finish}]}
            self.wfile.write(("data: " + json.dumps(chunk) + "\n\n").encode())
        self.wfile.write(b"data: [DONE]\n\n")
        self.wfile.flush()

    def brave(self, path):
        """Brave news or place results made from the query: one per word of it, up to count."""
        if not self.headers.get("X-Subscription-Token", "").strip():
            return self.send_json(401, {"type": "ErrorResponse", "error": {"detail": "The subscription token is missing.", "status": 401}})
        query = parse_qs(urlparse(self.path).query)
        q = (query.get("q") or [""])[0]
        count = int((query.get("count") or ["10"])[0])
        words = [w for w in q.split() if w][:count]
        if path.endswith("/news/search"):
            results = [{"title": "%s news %d" % (w.title(), i + 1), "url": "https://news.example/%s" % w, "description": "What is new about %s." % w,
                        "meta_url": {"hostname": "news.example"}, "age": "%d hours ago" % (i + 1), "breaking": i == 0} for i, w in enumerate(words)]
        else:
            results = [{"title": "%s place %d" % (w.title(), i + 1), "postal_address": {"displayAddress": "%d %s Street" % (i + 1, w.title())},
                        "coordinates": [48.0 + i / 100.0, 2.0 + i / 100.0], "distance": {"value": 0.5 * (i + 1), "units": "km"},
                        "rating": {"ratingValue": 4.5, "reviewCount": 10 * (i + 1)}, "url": "https://places.example/%s" % w} for i, w in enumerate(words)]
        self.send_json(200, {"type": "search", "results": results})

    def do_GET(self):
        path = self.path.split("?")[0]
        if path in ("/res/v1/news/search", "/res/v1/local/place_search"):
            return self.brave(path)
        if path == "/api/v1/credits":
            return self.send_json(200, {"data": {"total_credits": CREDITS["total"], "total_usage": round(CREDITS["usage"], 6)}})
        if path in ("/api/v1/models", "/v1/models"):
            return self.send_json(200, {"data": [self.describe(m, path == "/v1/models") for m in sorted(MODELS)]})
        if path.startswith("/api/v1/images/models/") and path.endswith("/endpoints"):
            model_id = path[len("/api/v1/images/models/"):-len("/endpoints")]
            if model_id not in MODELS:
                return self.send_json(404, {"error": {"message": "No model " + model_id, "code": 404}})
            return self.send_json(200, {"id": model_id, "endpoints": image_endpoints(model_id) if "image" in model_id else []})
        if path == "/api/tags":
            return self.send_json(200, {"models": [{"name": m, "size": len(m) * 1000, "details": {}} for m in sorted(MODELS)]})
        self.send_json(404, {"error": {"message": "No route " + path, "code": 404}})

    def describe(self, model_id, lan):
        """A model list entry: what the id names it able to take and give, and, for a LAN list, whether it is loaded."""
        inputs = ["text"] + (["image"] if "vision" in model_id or "vl" in model_id else []) + (["audio"] if "whisper" in model_id else [])
        outputs = ["text"] + (["image"] if "image" in model_id else [])
        price = "0" if model_id.endswith(":free") else "0.000001"
        entry = {"id": model_id, "name": model_id.split("/")[-1].replace("-", " ").title(), "created": MODELS[model_id],
                 "architecture": {"input_modalities": inputs, "output_modalities": outputs},
                 "pricing": {"prompt": price, "completion": price},
                 "supported_parameters": ["max_tokens", "temperature"] + (["reasoning", "include_reasoning"] if "think" in model_id or "reason" in model_id else [])}
        if lan:
            entry["status"] = {"value": "loaded" if model_id in LOADED else "unloaded"}
        return entry

    def load_model(self, load):
        length = int(self.headers.get("Content-Length", "0"))
        try:
            model = json.loads(self.rfile.read(length) or b"{}").get("model")
        except (ValueError, AttributeError):
            model = None
        if model not in MODELS:
            return self.send_json(404, {"success": False, "error": "No model %s" % model})
        if load:
            LOADED.add(model)
        else:
            LOADED.discard(model)
        self.send_json(200, {"success": True, "model": model, "loaded": model in LOADED})

    def transcribe(self):
        """The text of an uploaded recording: its size and digest, with the model named."""
        body = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        auth = self.headers.get("Authorization", "")
        key = auth[len("Bearer "):] if auth.startswith("Bearer ") else ""
        if not key.strip() or (self.key is not None and key != self.key):
            return self.send_json(401, {"error": {"message": "Invalid API key", "code": 401}})
        ctype = self.headers.get("Content-Type", "")
        audio, model = b"", ""
        try:
            if ctype.startswith("multipart/"):
                msg = email.message_from_bytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
                for part in msg.get_payload():
                    name = part.get_param("name", header="content-disposition")
                    if name == "file":
                        audio = part.get_payload(decode=True) or b""
                    elif name == "model":
                        model = (part.get_payload(decode=True) or b"").decode()
            else:
                req = json.loads(body or b"{}")
                model = req.get("model", "")
                audio = base64.b64decode((req.get("input_audio") or {}).get("data", ""))
        except (ValueError, TypeError, AttributeError):
            return self.send_json(400, {"error": {"message": "Unreadable upload", "code": 400}})
        if not audio:
            return self.send_json(400, {"error": {"message": "Audio file is empty", "code": 400}})
        digest = hashlib.sha1(audio).hexdigest()[:8]
        self.send_json(200, {"text": "Heard %d bytes (%s) with %s" % (len(audio), digest, model or "default model")})

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description="Chat completions stand-in")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--key", default=None, help="the only API key accepted (default: any non-empty key)")
    parser.add_argument("--credits", type=float, default=10.0, help="the account's total credits")
    parser.add_argument("--models", default="acme/chat-large,acme/vision-pro:free,acme/image-maker,openai/whisper-small:free",
                        help="comma-separated model ids the model lists give, the first one the newest")
    args = parser.parse_args()
    Handler.key = args.key
    CREDITS["total"] = args.credits
    newest = int(time.time())
    for i, model_id in enumerate(m for m in args.models.split(",") if m):
        MODELS[model_id] = newest - i * 86400
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
